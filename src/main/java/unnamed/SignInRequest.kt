/*
 * Wraps the requests of the sign-in withdrawal. The two sign-in calls post parameter maps through
 * RequestHelper and parse the reply into their beans, while the captcha and phone-auth calls
 * forward to WithdrawRequests. Every call hands its result to the caller's
 * RequestManagerFailNewKT. The object keeps no state, so from() returns this same object whatever
 * view model is passed.
 */
package unnamed

import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.WithdrawRequests
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The seven-day sign-in withdrawal's backend requests; the checks are the withdraw flow's. */
object SignInRequest {
    @JvmStatic
    fun from(owner: BaseViewModel): SignInRequest = this

    fun newerSecondSignInData(day: String, callback: RequestManagerFailNewKT<NewerSecondSignInWithdrawInfoBean>) =
        RequestHelper.post("api/sign/info", mapOf("day" to day), NewerSecondSignInWithdrawInfoBean::class.java, callback)

    /**
     * The five values are sent under keys that match their parameter names, with no checks here.
     */
    fun newerSignInWithdraw(money: String, type: String, withdraw_id: String, prepay: String, pay_type: String,
                            callback: RequestManagerFailNewKT<NewerSignInWithdrawResultBean>) =
        RequestHelper.post("api/sign/withdraw", mapOf("money" to money, "type" to type, "withdraw_id" to withdraw_id,
            "prepay" to prepay, "pay_type" to pay_type), NewerSignInWithdrawResultBean::class.java, callback)

    fun yiDunVerify(validate: String, captcha_id: String, callback: RequestManagerFailNewKT<YiDunVerifyModel.Result>) =
        WithdrawRequests.yiDunVerify(validate, captcha_id, callback)

    fun yiDunVerifyError(callback: RequestManagerFailNewKT<YiDunVerifyErrorBean.Result>) =
        WithdrawRequests.reportYiDunVerifyError(callback)

    /**
     * The session token is read from UserSession at call time and passed ahead of the token and
     * access token that the caller supplies.
     */
    fun yiDunAuth(token: String, accessToken: String, callback: RequestManagerFailNewKT<Any>) =
        WithdrawRequests.phoneAuth(UserSession.getInstance().getToken(), token, accessToken, callback)
}
