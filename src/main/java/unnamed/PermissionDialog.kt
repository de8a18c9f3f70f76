package unnamed

import android.app.Activity
import com.garrilix.common.app.appViewModel

/** The yuanbao page's name for [OneKeyLoginHelper]; its token reaches appViewModel().yiDunAuthEvent. */
class PermissionDialog private constructor() : OneKeyLoginHelper({ appViewModel().yiDunAuthEvent }) {
    fun preVerify(activity: Activity, proceed: Boolean) = preLogin(activity, proceed)

    fun startVerify(activity: Activity) = login(activity)

    companion object {
        private val dialog = PermissionDialog()

        @JvmStatic
        fun getInstance(): PermissionDialog = dialog
    }
}
