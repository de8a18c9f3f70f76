/*
 * Resolves the system's default notification sound and plays a sound through the application
 * context.
 */
package unnamed

import android.media.RingtoneManager
import android.net.Uri
import com.garrilix.common.app.AppConfig

/** Plays short sounds. */
object SoundPlayer {
    @JvmStatic
    fun getDefaultSound(): Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    @JvmStatic
    fun play(sound: Uri) {
        // Nothing plays when getRingtone returns null.
        RingtoneManager.getRingtone(AppConfig.instance, sound)?.play()
    }
}
