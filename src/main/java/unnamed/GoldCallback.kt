/*
 * On success the caller gets the gold bean and a result text; on failure only a message.
 */
package unnamed

import com.garrilix.common.bean.GoldBean

/** The gold a watched ad earned, or why it earned none. */
interface GoldCallback {
    fun onSuccess(goldData: GoldBean, result: String)

    fun onFail(errorMsg: String)
}
