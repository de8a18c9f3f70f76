/*
 * Sets the status bar through ImmersionBar and gives its height; a null activity changes nothing
 * and has height 0.
 */
package unnamed

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** The status bar of the tool pages: see-through, with dark text over the page. */
object BarHelper {
    @JvmStatic
    fun setTranslucent(activity: Activity?) {
        // init applies what the chained calls set up; without it the bar stays as it was.
        if (activity != null) ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int = if (activity == null) 0 else StatusBarUtil.getStatusBarHeight(activity)

    /** Sets the bar again, as a page coming back to the front needs. */
    @JvmStatic
    fun updateStatusBar(activity: Activity) = setTranslucent(activity)
}
