/*
 * Uses the system display density with no rounding: 16 dp at density 2.75 gives 44.0.
 */
package unnamed

import android.content.res.Resources

object DensityUtils {
    /** [value] dp in pixels, at the screen's density. */
    @JvmStatic
    fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
}
