/*
 * Formats today's date, keeps one once-a-day marker per gate id in SpUtils, and reads the major
 * Android version.
 */
package unnamed

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app stores them, and once-a-day gates. */
object DateUtils {
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun today(): String = getCurrentDate()

    /** The once-a-day gate [id]: false on its first check of a day, which marks the day; true after. */
    @JvmStatic
    fun checkDay(id: Int): Boolean {
        val key = "KEY_DAY_GATE_$id"
        // The first check on a new day finds another day or none stored, so it stores today and
        // returns false; later checks that day return true.
        if (SpUtils.getString(key, "") == getCurrentDate()) return true
        SpUtils.put(key, getCurrentDate())
        return false
    }

    /** Whether the phone runs Android [release] or later. */
    @JvmStatic
    fun isVersionAtLeast(release: Int): Boolean =
        (Build.VERSION.RELEASE.substringBefore('.').toIntOrNull() ?: 0) >= release
}
