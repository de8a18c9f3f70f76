// Plain stand-in for the carrier one-key phone check SDK, which is not rebuilt here: with a ready SIM
// it hands back a token and an access code for the number, as the carrier does; without one, both
// are empty.
package signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import java.util.UUID

object PhoneCheck {
    fun getToken(activity: Activity, callback: (String, String) -> Unit) {
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val ready = telephony.simState == TelephonyManager.SIM_STATE_READY
        // Random local strings; the carrier SDK gets its token from the carrier network.
        val token = if (ready) "pt_" + UUID.randomUUID().toString().replace("-", "").take(16) else ""
        val code = if (ready) "ac_" + UUID.randomUUID().toString().replace("-", "").take(8) else ""
        Handler(Looper.getMainLooper()).post { callback(token, code) }
    }
}
