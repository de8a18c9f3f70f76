package unnamed

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within [INTERVAL] ms. */
object ViewClicks {
    private const val INTERVAL = 500L

    @JvmStatic
    fun click(view: View, action: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL) {
                last = now
                action()
            }
        }
    }
}

/** The same guarded click, as the extension the Kotlin callers use. */
fun View.click(action: (View) -> Unit) = ViewClicks.click(this) { action(this) }
