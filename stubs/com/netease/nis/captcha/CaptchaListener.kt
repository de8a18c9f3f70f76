// Plain stand-in for the NetEase captcha SDK, which is not rebuilt here: the listener it reports to.
package com.netease.nis.captcha

interface CaptchaListener {
    fun onReady()
    fun onClose(closeType: Captcha.CloseType)
    fun onError(code: Int, msg: String)
    fun onValidate(result: String, validate: String, msg: String)
}
