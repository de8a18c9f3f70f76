/*
 * Text toasts all go through show, which drops empty text, chooses the duration and builds the
 * toast on the main thread with AppConfig.instance as context. showView instead builds a short
 * custom-view toast on the caller's thread.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.view.View
import android.os.Looper
import android.widget.Toast
import com.garrilix.common.app.AppConfig

/** Shows a toast from any thread. */
object ToastUtils {
    @JvmStatic
    fun showToast(msg: String?) = show(msg, false)

    @JvmStatic
    fun showLong(msg: String?) = show(msg, true)

    @JvmStatic
    fun showShort(msg: String?) = show(msg, false)

    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, long: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        val duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppConfig.instance, msg, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(AppConfig.instance, msg, duration).show() }
        }
    }

    /** Shows [view] as a toast over [activity]. */
    @JvmStatic
    fun showView(activity: Activity, view: View) =
        Toast(activity).apply { this.view = view; duration = Toast.LENGTH_SHORT }.show()
}
