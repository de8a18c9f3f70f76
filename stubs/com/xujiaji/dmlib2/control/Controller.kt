// Part of the dmlib2 stand-in (see DMTextureView).
package com.xujiaji.dmlib2.control

import android.graphics.Color
import android.view.View
import com.xujiaji.dmlib2.widget.DMTextureView

/** Moves each added view across [surface] in [CROSS_MILLIS], drawing a frame every [FRAME_MILLIS]. */
class Controller(private val surface: DMTextureView) {
    private class Entry(val view: View, var elapsed: Long = 0)

    private val entries = ArrayList<Entry>()
    private var paused = false
    private val frame = Runnable { step() }

    /** The views crossing the surface now. */
    val showing: List<View> get() = entries.map { it.view }

    fun add(view: View) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        entries.add(Entry(view))
        schedule()
    }

    fun pause() {
        paused = true
        surface.removeCallbacks(frame)
    }

    fun resume() {
        paused = false
        schedule()
    }

    private fun schedule() {
        surface.removeCallbacks(frame)
        if (!paused && entries.isNotEmpty()) surface.postDelayed(frame, FRAME_MILLIS)
    }

    private fun step() {
        entries.forEach { it.elapsed += FRAME_MILLIS }
        entries.removeAll { it.elapsed >= CROSS_MILLIS }
        surface.lockCanvas()?.let { canvas ->
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
            entries.forEachIndexed { row, entry ->
                val x = surface.width - (surface.width + entry.view.width) * entry.elapsed / CROSS_MILLIS
                canvas.save()
                canvas.translate(x.toFloat(), (row % 3 * entry.view.height).toFloat())
                entry.view.draw(canvas)
                canvas.restore()
            }
            surface.unlockCanvasAndPost(canvas)
        }
        schedule()
    }

    companion object {
        const val FRAME_MILLIS = 16L
        const val CROSS_MILLIS = 8000L
    }
}
