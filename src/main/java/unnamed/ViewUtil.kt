/*
 * Sets a view's top padding through PaddingUtil.
 */
package unnamed

import android.view.View

object ViewUtil {
    @JvmStatic
    fun applyTopPadding(view: View, top: Int) = PaddingUtil.setTopPadding(view, top)
}
