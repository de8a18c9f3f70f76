/*
 * Gives wall-clock millis, and a today test that formats the instant as a yyyy-MM-dd string for
 * DateHelper.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun isToday(millis: Long): Boolean = DateHelper.isSameDay(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis)))
}
