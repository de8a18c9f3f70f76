/*
 * Helpers on an activity's window: adding flags keeps earlier ones, while hideNavigationBar
 * replaces every UI visibility flag set before.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Window flags for the full-screen dialogs. */
object WindowUtils {
    /** Lets [window] draw over the status bar. */
    @JvmStatic
    fun setOverlayWindow(window: Window?) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    @JvmStatic
    fun hideNavigationBar(activity: Activity) {
        // In sticky immersive mode a swipe shows the navigation bar briefly, then it hides again.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /** Lays the page out under a transparent status bar. */
    @JvmStatic
    fun fitStatusBar(activity: Activity?) {
        // A null activity or window does nothing.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
