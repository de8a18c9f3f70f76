// Plain stand-in for the NetEase captcha SDK, which is not rebuilt here: the captcha's settings.
package com.netease.nis.captcha

import android.content.Context

class CaptchaConfiguration private constructor(val captchaId: String, val mode: ModeType, val listener: CaptchaListener?) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId = ""
        private var mode = ModeType.MODE_INTELLIGENT_NO_SENSE
        private var listener: CaptchaListener? = null

        fun captchaId(id: String) = apply { captchaId = id }
        fun mode(mode: ModeType) = apply { this.mode = mode }
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        /**
         * Size, timeout and debug are ignored here, but the NetEase SDK's builder applies them.
         */
        fun size(size: String) = this
        fun timeout(ms: Long) = this
        fun debug(debug: Boolean) = this
        fun build(context: Context?) = CaptchaConfiguration(captchaId, mode, listener)
    }
}
