/*
 * setProgressNormal clamps the value and redraws; onDraw paints the full track, then the progress
 * arc over it.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with the progress, 0 to 100. */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f }
    private val ring = RectF()
    var progress = 0
        private set

    fun setProgressNormal(percent: Int) {
        progress = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by 4, half the stroke width of 8, keeps the stroke inside the view.
        ring.set(4f, 4f, width - 4f, height - 4f)
        paint.color = 0x66FFFFFF
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.color = 0xFFFFD54F.toInt()
        // Starts at -90 degrees, the top, at 3.6 degrees per percent, so 25 sweeps 90 degrees to
        // the right-hand side.
        canvas.drawArc(ring, -90f, progress * 3.6f, false, paint)
    }
}
