/*
 * One shared instance starts Alipay sign-in and posts whatever result the SDK gives to the
 * app-wide auth result holder.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.app.appEvents
import signin.AlipaySignIn

/** Alipay sign-in: the auth result of [startAuth] reaches the pages on `appEvents().authResult()`. */
class AlipayHelper private constructor() {
    companion object {
        private val helper = AlipayHelper()

        @JvmStatic
        fun getInstance(): AlipayHelper = helper
    }

    fun startAuth(authInfo: String?, activity: Activity) {
        // A null auth string is sent as empty, so the SDK call is still made.
        AlipaySignIn.auth(activity, authInfo ?: "") { appEvents().authResult().setValue(it) }
    }
}
