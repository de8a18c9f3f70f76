/*
 * Each function posts one form to a backend path through RequestHelper.post, naming the class the
 * reply's data is read into, and hands every outcome to the caller's callback. None of them keeps
 * state, so calls may come in any order.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

/** The withdraw flow's backend requests, reached through [RequestHelper.getRequest]. */
object WithdrawRequests {
    /**
     * withdrawId goes into the map as given, null included, next to the four strings under
     * snake-case keys.
     */
    fun withdraw(withdrawId: Int?, money: String, prepay: String, type: String, txType: String,
                 callback: RequestManagerFailNewKT<WithdrawResult>) {
        RequestHelper.post("api/withdraw/submit", mapOf("withdraw_id" to withdrawId, "money" to money,
            "prepay" to prepay, "type" to type, "tx_type" to txType), WithdrawResult::class.java, callback)
    }

    fun reportYiDunVerifyError(callback: RequestManagerFailNewKT<YiDunVerifyErrorBean.Result>) {
        RequestHelper.post("api/captcha/error", emptyMap(), YiDunVerifyErrorBean.Result::class.java, callback)
    }

    fun yiDunVerify(validate: String, captchaId: String, callback: RequestManagerFailNewKT<YiDunVerifyModel.Result>) {
        RequestHelper.post("api/captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            YiDunVerifyModel.Result::class.java, callback)
    }

    /**
     * Any as the result class means the reply's data is not read into a bean.
     */
    fun phoneAuth(userId: String, token: String, accessCode: String, callback: RequestManagerFailNewKT<Any>) {
        RequestHelper.post("api/user/phone_auth", mapOf("user_id" to userId, "token" to token,
            "access_code" to accessCode), Any::class.java, callback)
    }
}
