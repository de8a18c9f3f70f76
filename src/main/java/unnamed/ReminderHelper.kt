package unnamed

import android.content.ContentValues
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily clock-in reminder in the system calendar: on adds a daily 9:00 event with an alert, off
 * removes it. Without the calendar permission, turning it on asks for it with [setReminder]'s code.
 * Turning it on with the permission posts CalendarRemindEvent(added).
 */
class ReminderHelper(private val title: String = "每日打卡提醒", private val text: String = "今天还没打卡，快来领取打卡奖励吧") {
    fun setReminder(requestCode: Int, fragment: Fragment, on: Boolean) {
        val activity = fragment.activity ?: return
        if (!PermissionUtils.hasPermission(activity)) {
            if (on) fragment.requestPermissions(PermissionUtils.CALENDAR, requestCode)
            return
        }
        val resolver = activity.contentResolver
        resolver.delete(Events.CONTENT_URI, "${Events.TITLE} = ?", arrayOf(title))
        if (!on) return
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return remind(false)
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, title)
            put(Events.DESCRIPTION, text)
            put(Events.DTSTART, start.timeInMillis)
            put(Events.DURATION, "PT10M")
            put(Events.RRULE, "FREQ=DAILY")
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventId = resolver.insert(Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull() ?: return remind(false)
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
        remind(true)
    }

    private fun remind(added: Boolean) = EventBus.getDefault().post(CalendarRemindEvent(added))

    companion object {
        /** The seven-day sign-in withdrawal's reminder. */
        @JvmStatic
        fun signIn() = ReminderHelper("签到提现提醒", "今天的签到提现已开放，快来领取吧")
    }
}
