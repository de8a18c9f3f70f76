/*
 * Callbacks from the withdrawal flow to its page: a bind outcome, the loaded withdrawal info, the
 * withdrawal result with a nullable success flag, and a failed captcha check.
 */
package unnamed

import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean

/** The red-envelope withdrawal's steps as the page hears of them. */
interface WithdrawView {
    fun onBindZfbSuccess()

    fun onBindZfbFailed(message: String?)

    fun onWithdrawInfoLoaded(info: EnvelopeWithdrawInfoBean?)

    fun onWithdrawResult(success: Boolean?, result: EnvelopeWithdrawResultBean?)

    fun reportCaptchaVerifyOut(result: YiDunVerifyErrorBean.Result?)
}
