/*
 * A single instance opens a link in WebViewActivity; a null or empty link, or an activity that
 * ActivityUtils finds invalid, opens nothing.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.webview.WebViewActivity

/** Opens a link that the backend hands back in the in-app web page. */
class JumpHelper private constructor() {
    fun jump(url: String?, activity: Activity?) {
        if (url.isNullOrEmpty() || !ActivityUtils.isValid(activity)) return
        WebViewActivity.launch(activity, url, "", true, false)
    }

    companion object {
        private val helper = JumpHelper()

        @JvmStatic
        fun getInstance(): JumpHelper = helper
    }
}
