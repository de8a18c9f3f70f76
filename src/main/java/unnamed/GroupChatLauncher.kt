/*
 * Routes to the chat group screen by path with the group type, the name and
 * chat_group_is_legal_jump set to true; an invalid activity goes nowhere.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf

/** Opens the red-envelope group of [type] named [name]. */
object GroupChatLauncher {
    @JvmStatic
    fun launch(activity: Activity?, type: Int, name: String?) {
        if (!ActivityUtils.isValid(activity)) return
        RouteNavigator.navigate("/b_earning_feed/ChatGroupFragment",
            bundleOf("chat_group_type" to type, "chat_group_name" to name, "chat_group_is_legal_jump" to true))
    }
}
