/*
 * getWithdrawConfig posts to api/withdraw/config with no parameters and adapts RequestHelper's
 * callbacks: success always reports CODE_OK with an empty message, and failure passes the
 * AppException's code and message with needUpload false.
 */
package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestManagerFailNewKT

/** Backend requests whose callers want the envelope's code and message beside the data. */
class ApiRequest {

    interface Callback<T> {
        fun onSuccess(data: T?, code: Int, msg: String)

        fun onFail(needUpload: Boolean, code: Int, errMsg: String)
    }

    fun getWithdrawConfig(callback: Callback<Any>) {
        RequestHelper.post("api/withdraw/config", emptyMap(), Any::class.java, RequestManagerFailNewKT<Any>(
            { callback.onSuccess(it, RequestHelper.CODE_OK, "") },
            { callback.onFail(false, it.errCode, it.errorMsg) }))
    }
}
