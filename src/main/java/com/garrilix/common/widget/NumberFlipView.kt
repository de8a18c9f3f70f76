/*
 * setText drives a Runnable on the main looper that rewrites the text with each next value until
 * it reaches the target. A new count or detaching from the window cancels the pending one, and
 * onDraw paints a tile behind each character before the text.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.ceil

/** A number text that counts up to its value in steps, each character drawn on a tile. */
class NumberFlipView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val flipHandler = Handler(Looper.getMainLooper())
    private var flip: Runnable? = null
    private var charBackground: Drawable? = null

    fun setCharDefaultBackground(@DrawableRes res: Int) {
        charBackground = ContextCompat.getDrawable(context, res)
        invalidate()
    }

    /** Shows [from], then every [step] up to [to], over [durationMs]; each value is formatted with [format]. */
    fun setText(from: Float, to: Float, durationMs: Long, step: Float, format: String) {
        // So two counts never alternate on the same text.
        flip?.let { flipHandler.removeCallbacks(it) }
        // 0 to 1 by 0.3 gives ceil(3.33) = 4 steps. A step of zero or less, or a to not above
        // from, gives 0 and shows to at once.
        val count = if (step > 0f && to > from) ceil((to - from) / step).toInt() else 0
        var i = 0
        flip = object : Runnable {
            override fun run() {
                text = String.format(format, if (i >= count) to else from + i * step)
                // Runs show 0, 0.3, 0.6, 0.9, then to itself at i = 4, where the posting stops.
                // Each delay is durationMs / 4, and count is never 0 at this division.
                if (i++ < count) flipHandler.postDelayed(this, durationMs / count)
            }
        }.also { it.run() }
    }

    override fun onDetachedFromWindow() {
        flip?.let { flipHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val tile = charBackground
        val textLayout = layout
        if (tile != null && textLayout != null) {
            for (index in text.indices) {
                // Each tile spans from this character's left edge to the next one's, across the
                // padded height; it is drawn before super so the text lies on top.
                val left = textLayout.getPrimaryHorizontal(index).toInt() + totalPaddingLeft
                val right = textLayout.getPrimaryHorizontal(index + 1).toInt() + totalPaddingLeft
                tile.setBounds(left, totalPaddingTop, right, height - totalPaddingBottom)
                tile.draw(canvas)
            }
        }
        super.onDraw(canvas)
    }
}
