/*
 * Keeps at most one wait dialog and one pending timeout on the main thread, shared by all callers.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/** One wait dialog with a text; it hides itself after [TIMEOUT] ms, as the requests time out. */
object LoadingHelper {
    private const val TIMEOUT = 4000L
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: LoadingDialog? = null

    @JvmStatic
    fun show(activity: Activity, text: String) {
        // Closing the old dialog also drops its timeout: a show at 0 ms and another at 3000 ms
        // hide at 7000 ms, not 4000.
        dismiss()
        if (!ActivityUtils.isValid(activity)) return
        dialog = LoadingDialog(activity).apply {
            setContentView(TextView(activity).apply { this.text = text; setPadding(40, 40, 40, 40) })
            show()
        }
        handler.postDelayed({ dismiss() }, TIMEOUT)
    }

    @JvmStatic
    fun dismiss() {
        // The handler is private, so this removes only this helper's pending timeout.
        handler.removeCallbacksAndMessages(null)
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    /** The home page's name for [dismiss]. */
    @JvmStatic
    fun dismissLoading(activity: Activity?) = dismiss()
}
