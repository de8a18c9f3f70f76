// Plain stand-ins for the WeChat and Alipay sign-in SDKs, which are not rebuilt here. Each hands back
// an auth code on the main thread, as the real SDK does once the user has agreed in the other app.
package signin

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.AuthResult
import com.garrilix.common.bean.BindWXEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

object WechatSignIn {
    /** WeChat answers a sign-in request with a one-time code, posted as BindWXEvent(code, state). */
    fun requestCode(activity: Activity, state: String) {
        // Always succeeds; real WeChat sign-in can be cancelled or denied.
        val code = "wx_" + UUID.randomUUID().toString().replace("-", "").take(16)
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(BindWXEvent(code, state)) }
    }
}

object AlipaySignIn {
    /** Alipay answers an auth request with an auth code; the state is the request's target_id. */
    fun auth(activity: Activity, authInfo: String, result: (AuthResult) -> Unit) {
        // Only target_id is read from authInfo; unlike Alipay, no failure result.
        val state = Uri.parse("?$authInfo").getQueryParameter("target_id")
        val code = "zfb_" + UUID.randomUUID().toString().replace("-", "").take(16)
        val uid = "2088" + (UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE).toString().take(12)
        Handler(Looper.getMainLooper()).post { result(AuthResult(code, uid, state)) }
    }
}
