package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** The calendar permissions that reminders need. */
    @JvmField
    val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    /** Whether the app holds [permission], by default the calendar ones. */
    @JvmStatic
    @JvmOverloads
    fun hasPermission(context: Context?, permission: String? = null): Boolean = context != null &&
        (permission?.let { arrayOf(it) } ?: CALENDAR).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
