package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** After a denied permission: offers to open the app's settings page, where it can be granted. */
object PermissionDialogHelper {
    @JvmStatic
    fun showSettingDialog(activity: Activity?) {
        if (activity == null || !ActivityUtils.isValid(activity)) return
        AlertDialog.Builder(activity)
            .setMessage("需要日历权限才能添加打卡提醒，请在设置中开启")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)))
            }
            .show()
    }
}
