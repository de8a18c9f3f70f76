/*
 * Each call posts an empty body to its backend path, parses the answer into its bean and hands it
 * to the caller's callback; the class holds no state.
 */
package unnamed

import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.feed.chat_group.bean.WithdrawPageBean
import com.garrilix.nine_lottery.bean.WithdrawRedBean

/** The feed withdraw page's backend requests. */
class WithdrawApi {
    /** A red packet for a watched video, added to the balance. */
    fun requestRed(callback: RequestManagerFailNewKT<WithdrawRedBean>) {
        RequestHelper.post("api/withdraw/red", emptyMap(), WithdrawRedBean::class.java, callback)
    }

    fun requestPage(callback: RequestManagerFailNewKT<WithdrawPageBean>) {
        RequestHelper.post("api/withdraw/page", emptyMap(), WithdrawPageBean::class.java, callback)
    }
}
