/*
 * Every method has an empty default body, so an implementer overrides only the calls it needs.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.tx.WechatBean

/** What a page hears of a WeChat sign-in; the default page's retry reaches [onLoginSuccess]. */
interface WechatLoginCallback {
    fun onLoginSuccess() {}

    fun onWechatLoginSuccess(bean: WechatBean?) {}

    fun onWechatLoginError(code: String?) {}
}
