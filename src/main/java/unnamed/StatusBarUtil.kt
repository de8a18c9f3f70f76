/*
 * Reads the status bar height in pixels from the platform's own dimension resource.
 */
package unnamed

import android.content.Context

object StatusBarUtil {
    /** The system's status bar height, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
