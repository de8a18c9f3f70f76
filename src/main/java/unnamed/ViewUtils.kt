/*
 * Edits a view's layout params and sets them back, so the view lays out again.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic
    fun setViewHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        // Throws ClassCastException when the params carry no margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
    }
}
