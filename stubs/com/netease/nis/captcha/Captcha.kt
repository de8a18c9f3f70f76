// Plain stand-in for the NetEase captcha SDK, which is not rebuilt here: validate() plays a user who
// solves the captcha, handing back a validate token bound to the captcha id for the backend to
// check, then closes; set [solves] to false to play a failed attempt (an empty token).
package com.netease.nis.captcha

import android.os.Handler
import android.os.Looper
import java.util.UUID

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        Handler(Looper.getMainLooper()).post {
            val listener = config.listener ?: return@post
            listener.onReady()
            if (solves) {
                listener.onValidate("true", "validate:${config.captchaId}:" + UUID.randomUUID(), "")
                listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
            } else {
                listener.onValidate("false", "", "")
            }
        }
    }

    fun destroy() {
        configuration = null
    }

    companion object {
        private val captcha = Captcha()
        @JvmStatic var solves = true

        @JvmStatic
        fun getInstance(): Captcha = captcha
    }
}
