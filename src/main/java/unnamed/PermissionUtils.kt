package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** Whether the app holds [permission], by default the calendar one that reminders need. */
    @JvmStatic
    @JvmOverloads
    fun hasPermission(context: Context?, permission: String = Manifest.permission.WRITE_CALENDAR): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
