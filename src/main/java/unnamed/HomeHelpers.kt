/*
 * Home page helpers: number and time formatting, a tracking forward, the shared in-feed ad pause
 * state, a fly-to-target animation and the content SDK's start event. AdPlaybackManager is the
 * only one with state: DrawPagerHolder both reads paused and registers as its player.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode

/** Balances as the home header shows them: at most two decimals, no trailing zeros. */
object NumberFormatter {
    @JvmStatic
    fun format(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

object TimeFormatter {
    /** [seconds] as "mm:ss". */
    @JvmStatic
    fun formatTime(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
}

/** The home page's name for [StatisticsManager]. */
class StatisticsTracker private constructor() {
    companion object {
        private val tracker = StatisticsTracker()

        @JvmStatic
        fun getInstance(): StatisticsTracker = tracker
    }

    fun trackEvent(context: Context?, event: String) = StatisticsManager.getInstance().onEvent(context, event)
}

/**
 * The in-feed ads' playback: the home page pauses it while its own popups and ads hold the screen;
 * the feed that plays registers as [player] and is told each change.
 */
class AdPlaybackManager private constructor() {
    companion object {
        private val manager = AdPlaybackManager()

        @JvmStatic
        fun getInstance(): AdPlaybackManager = manager
    }

    var player: ((Boolean) -> Unit)? = null
    var paused = false
        private set

    fun pause() {
        // paused is set before the player is told, because DrawPagerHolder.setPlaying reads it; a
        // stale true would keep a resumed feed paused.
        paused = true
        player?.invoke(false)
    }

    fun resume() {
        paused = false
        player?.invoke(true)
    }

    fun release() {
        // Clears the player without telling it, so the feed stays in whatever state it was last
        // given.
        paused = false
        player = null
    }
}

object AnimUtils {
    /** Flies a copy of [icon] over [layer] onto [target], ending at [scale] of its size. */
    @JvmStatic
    fun playFly(icon: ImageView, target: TextView, activity: Activity, layer: FrameLayout, scale: Float) {
        // All three positions are window coordinates; subtracting the layer's gives positions
        // inside it. An icon at (100, 400) with the layer at (0, 80) starts the copy at (100,
        // 320).
        val from = IntArray(2).also { icon.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        val base = IntArray(2).also { layer.getLocationInWindow(it) }
        val fly = ImageView(activity).apply { setImageDrawable(icon.drawable) }
        layer.addView(fly, FrameLayout.LayoutParams(icon.width, icon.height))
        fly.x = (from[0] - base[0]).toFloat()
        fly.y = (from[1] - base[1]).toFloat()
        // Scaling is about the copy's centre, and the copy is removed from the layer when the 600
        // ms run ends.
        fly.animate().x((to[0] - base[0]).toFloat()).y((to[1] - base[1]).toFloat()).scaleX(scale).scaleY(scale)
            .setDuration(600).withEndAction { layer.removeView(fly) }.start()
    }
}

/** The content SDK's start outcome, posted on EventBus. */
class DpInitEvent(val isSuccess: Boolean)
