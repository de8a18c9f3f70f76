/*
 * Checks a stored day against today's date text; null or a text in any other format never matches.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Calendar days as "yyyy-MM-dd" texts. */
object DateHelper {
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Whether the stored day [date] is today. */
    @JvmStatic
    fun isSameDay(date: String?): Boolean = date == getCurrentDate()
}
