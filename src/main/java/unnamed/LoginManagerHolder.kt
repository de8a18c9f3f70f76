/*
 * One shared holder runs the one-key phone check through YiDunAuthUtil and keeps the code from the
 * last token request; the source arguments are not read.
 */
package unnamed

import android.app.Activity
import com.common.withdraw.util.YiDunAuthUtil

/** The one-key phone check as the red-envelope page names it, on [YiDunAuthUtil]. */
class LoginManagerHolder private constructor() {
    companion object {
        private val holder = LoginManagerHolder()

        @JvmStatic
        fun get(): LoginManagerHolder = holder
    }

    /** The carrier's access code that came with the last token. */
    var accessCode = ""
        private set

    /**
     * force is not read and the init callback does nothing, so this only starts YiDunAuthUtil's
     * setup.
     */
    fun preloadAuth(activity: Activity, force: Boolean, source: String) = YiDunAuthUtil.instance.init(activity) {}

    /** Hands back (token, "") for this phone's number, or ("", why) when it can't be checked. */
    fun authLogin(activity: Activity, callback: (String, String) -> Unit, source: String) {
        YiDunAuthUtil.instance.init(activity) {
            YiDunAuthUtil.instance.getPhoneToken { token, code ->
                accessCode = code
                // The code is stored even when the token is empty; an empty token comes with the
                // reason text, and any other token comes with an empty reason.
                callback(token, if (token.isEmpty()) "无法获取本机号码" else "")
            }
        }
    }

    fun cancelAuth(activity: Activity?, source: String) {
        // Only the stored code is cleared; YiDunAuthUtil is not called.
        accessCode = ""
    }
}
