package unnamed

import android.content.Context

/** The draw's name for [StatusBarUtil], and the status-bar style that pages put back. */
object StatusBarUtils {
    /** The style in force: 0 is the default, light bar with dark text. */
    var style = 0
        private set

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = StatusBarUtil.getStatusBarHeight(context)

    @JvmStatic
    fun getDefault() = 0

    @JvmStatic
    fun reset(style: Int) {
        this.style = style
    }
}
