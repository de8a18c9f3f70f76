/*
 * Checks, for callers such as AdShowHelper, whether an activity can still host UI.
 */
package unnamed

import android.app.Activity

object ActivityUtils {
    /** True while [activity] is there to show something: not null, finishing or destroyed. */
    @JvmStatic
    fun isValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
