/*
 * Both extensions end in click, which replaces the view's click listener with one that drops taps
 * arriving too soon.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within [INTERVAL] ms. */
object ViewClicks {
    const val INTERVAL = 500L

    @JvmStatic
    @JvmOverloads
    fun click(view: View, interval: Long = INTERVAL, action: () -> Unit) {
        // Captured by this view's listener alone, so views never share their last-tap time.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With the 500 ms default, taps at t, t+300 and t+600 ms run the action at t and t+600
            // only.
            if (last == 0L || now - last >= interval) {
                last = now
                action()
            }
        }
    }
}

/** The same guarded click, as the extension the Kotlin callers use. */
fun View.click(interval: Long = ViewClicks.INTERVAL, action: (View) -> Unit) = ViewClicks.click(this, interval) { action(this) }

/** The payout entry's name for [click]. */
fun View.setOnViewClickListener(action: (View) -> Unit) = click(action = action)
