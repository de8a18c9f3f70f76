/*
 * Turns pixels into dp, rounded to the nearest by adding 0.5: 100 px at density 3.0 gives 33.
 */
package unnamed

import com.garrilix.common.app.AppConfig

object DisplayUtils {
    @JvmStatic
    fun px2dp(px: Int): Int = (px / AppConfig.instance.resources.displayMetrics.density + 0.5f).toInt()
}
