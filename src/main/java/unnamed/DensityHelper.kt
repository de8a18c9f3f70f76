/*
 * A null context falls back to AppConfig.instance, so callers without a context still get a pixel
 * size.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/** The feed's name for [ScreenUtils.dp2px]. */
object DensityHelper {
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = ScreenUtils.dp2px(context ?: AppConfig.instance, dp)
}
