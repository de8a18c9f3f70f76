/*
 * Shows an interstitial only when the activity passes ActivityUtils.isValid; otherwise the call
 * does nothing.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter

/** Shows the interstitial of ad position [adPos]. */
object AdShowHelper {
    @JvmStatic
    fun show(activity: Activity?, adPos: Int) {
        if (ActivityUtils.isValid(activity)) InterFullSinglePresenter.getInstance(activity!!).showInterFull(adPos, activity)
    }
}
