package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.garrilix.common.app.AppConfig

/** Shows a toast from any thread. */
object ToastUtils {
    @JvmStatic
    fun showToast(msg: String?) = show(msg, false)

    @JvmStatic
    fun showShort(msg: String?) = show(msg, false)

    @JvmStatic
    fun showLong(msg: String?) = show(msg, true)

    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, long: Boolean = false) {
        if (msg.isNullOrEmpty()) return
        val duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppConfig.instance, msg, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(AppConfig.instance, msg, duration).show() }
        }
    }
}
