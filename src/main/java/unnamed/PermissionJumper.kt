package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionJumper {
    /** Opens the system settings page of this app, where the user grants or takes back its permissions. */
    @JvmStatic
    fun jumpToSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
