package unnamed

import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.garrilix.nine_lottery.bean.NineLotteryBean
import com.garrilix.nine_lottery.bean.WithdrawRedBean

/** The nine-grid draw's backend requests. */
class NineLotteryApi {
    /** type "1" asks for the grid, "2" for a draw. */
    fun fetchNineLottery(is_cg: String, type: String, go_type: Int, callback: RequestManagerFailNewKT<NineLotteryBean>) {
        RequestHelper.post("api/lottery/nine", mapOf("is_cg" to is_cg, "type" to type, "go_type" to go_type),
            NineLotteryBean::class.java, callback)
    }

    /** The red packet that a draw without cash won. */
    fun fetchRed(callback: RequestManagerFailNewKT<WithdrawRedBean>) {
        RequestHelper.post("api/lottery/red", emptyMap(), WithdrawRedBean::class.java, callback)
    }
}
