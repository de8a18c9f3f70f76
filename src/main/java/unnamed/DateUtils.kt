package unnamed

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Whether the phone runs Android [release] or later. */
    @JvmStatic
    fun isVersionAtLeast(release: Int): Boolean =
        (Build.VERSION.RELEASE.substringBefore('.').toIntOrNull() ?: 0) >= release

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
