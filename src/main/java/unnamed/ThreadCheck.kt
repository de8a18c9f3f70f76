/*
 * Logs an error naming the current thread whenever it runs off the main looper; the caller then
 * carries on.
 */
package unnamed

import android.os.Looper

/** Reports state changed off the main thread, which the view models' flags assume. */
object ThreadCheck {
    @JvmStatic
    fun check() {
        if (Looper.myLooper() != Looper.getMainLooper()) LogUtils.e("ThreadCheck", "off the main thread: ${Thread.currentThread().name}")
    }
}
