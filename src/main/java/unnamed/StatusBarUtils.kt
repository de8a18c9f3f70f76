/*
 * Gives a null-safe status bar height and sets a transparent bar with dark icons. The style field
 * is only recorded; the window calls here never read it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** The draw's name for [StatusBarUtil], and the status-bar style that pages put back. */
object StatusBarUtils {
    /** The style in force: 0 is the default, light bar with dark text. */
    var style = 0
        private set

    /**
     * A null context gives 0 instead of failing.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = context?.let { StatusBarUtil.getStatusBarHeight(it) } ?: 0

    @JvmStatic
    fun getDefault() = 0

    @JvmStatic
    fun reset(style: Int) {
        this.style = style
    }

    /** Lays the page under a see-through status bar with dark text. */
    @JvmStatic
    fun setTranslucent(activity: Activity?) {
        // With no activity or no window, nothing changes.
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        // Assigning replaces every earlier UI flag: content draws under the bar, insets stay
        // stable and icons turn dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Puts the status bar back as the page wants it, after a dialog changed it. */
    @JvmStatic
    fun updateStatusBar(activity: Activity?) = setTranslucent(activity)
}
