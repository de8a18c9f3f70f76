/*
 * Throttles taps with one shared timestamp for the plain check and one timestamp per key for the
 * keyed check. The four extra names all use the plain check's timestamp, so a tap passed by one
 * blocks the others for 500 ms.
 */
package unnamed

import android.os.SystemClock

/** Lets one tap through per [INTERVAL] ms; the callers' several names all ask the same thing. */
object ClickGuard {
    private const val INTERVAL = 500L
    private var lastClick = 0L

    @JvmStatic
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A clock that went back (reset since the last tap) lets the tap through.
        if (lastClick != 0L && now - lastClick in 0 until INTERVAL) return false
        lastClick = now
        return true
    }

    private val lastByKey = HashMap<String, Long>()

    /** Lets one [key] action through per [ms] ms. */
    @JvmStatic
    fun canClick(key: String, ms: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastByKey[key]
        // Same rule per key: each key keeps its own time, so two keys never block each other.
        // Entries stay in the map once added.
        if (last != null && now - last in 0 until ms) return false
        lastByKey[key] = now
        return true
    }

    @JvmStatic
    fun isAllowed(): Boolean = canClick()

    @JvmStatic
    fun check(): Boolean = canClick()

    @JvmStatic
    fun isClickAllowed(): Boolean = canClick()

    @JvmStatic
    fun isValidClick(): Boolean = canClick()
}
