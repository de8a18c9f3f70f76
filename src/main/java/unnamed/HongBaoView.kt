/*
 * The presenter reports a tapped envelope, and the award of an opened one, which may be null.
 */
package unnamed

import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.HongBaoBean

/** The red-envelope page as its presenter sees it: an envelope was tapped, an opened one holds this. */
interface HongBaoView {
    fun onHongBaoSelected(hongBao: HongBaoBean)

    fun onEnvelopeAward(result: EnvelopeAwardResultBean?)
}
