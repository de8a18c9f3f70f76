package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app stores them, and once-a-day gates. */
object DateUtils {
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** The once-a-day gate [id]: false on its first check of a day, which marks the day; true after. */
    @JvmStatic
    fun checkDay(id: Int): Boolean {
        val key = "KEY_DAY_GATE_$id"
        if (SpUtils.getString(key, "") == getCurrentDate()) return true
        SpUtils.put(key, getCurrentDate())
        return false
    }
}
