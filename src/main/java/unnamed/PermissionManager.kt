package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus

/** The calendar permission's answer (request 39321) on the home page: the sign-in reminder is set, or fails. */
class PermissionManager {
    companion object {
        fun onResult(activity: Activity, fragment: Fragment, grantResults: IntArray) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                ReminderHelper.signIn().setReminder(39321, fragment, true)
            } else {
                EventBus.getDefault().post(CalendarRemindEvent(false))
            }
        }
    }
}
