package unnamed

import com.garrilix.common.bean.redenvelope.GlobBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

/** Asks the backend at [path] for an envelope's coupons. */
open class CouponRequest(private val path: String, private val callback: HttpCallback<GlobBean>) {
    fun execute(hongbaoId: String) {
        RequestHelper.post(path, mapOf("hongbao_id" to hongbaoId), GlobBean::class.java, RequestManagerFailNewKT<GlobBean>(
            { callback.onSuccess(it, RequestHelper.CODE_OK) }, { callback.onError(it.errorMsg, it.errCode) }))
    }
}

/** Claims the coupons of an opened envelope. */
class RedCouponRequest(callback: HttpCallback<GlobBean>) : CouponRequest("api/hongbao/coupon", callback)

/** Claims the envelope's coupons once more after a reward video. */
class DoubleRewardRequest(callback: HttpCallback<GlobBean>) : CouponRequest("api/hongbao/double", callback)
