/*
 * Checks RoundBackgroundColorSpan's measured width and what it draws for one character. The
 * arguments are red, 4f, white, 30f and 5f. A Canvas subclass records each drawRoundRect and
 * drawText call, noting the x range or position and whether the paint has the expected colour. The
 * final check shows that drawing puts the paint's own colour back.
 */
package com.garrilix.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoundBackgroundColorSpanTest {

    @Test
    fun measuresWidthPlusBothGapsAndDrawsItsTextOnTheBadge() {
        val span = RoundBackgroundColorSpan(Color.RED, 4f, Color.WHITE, 30f, 5f)
        val paint = Paint().apply { color = Color.BLACK }
        // 40 for one character; less two gaps of 5, that leaves 30 for the content.
        assertEquals(40, span.getSize(paint, "券", 0, 1, null))

        val drawn = ArrayList<String>()
        val canvas = object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, p: Paint) {
                // Records only the left and right edges and whether the fill is red.
                drawn.add("rect ${rect.left},${rect.right} ${p.color == Color.RED}")
            }

            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, p: Paint) {
                drawn.add("text ${text.substring(start, end)} $x,$y ${p.color == Color.WHITE}")
            }
        }
        // Draws at x = 10 with top 0, baseline 20 and bottom 30.
        span.draw(canvas, "券", 0, 1, 10f, 0, 20, 30, paint)
        // The badge runs from 10 + 5 = 15 to 15 + 30 = 45, and the white text is drawn after it,
        // on the baseline at 20.
        assertEquals(listOf("rect 15.0,45.0 true", "text 券 21.4,20.0 true"), drawn)
        // The caller's paint is black again after the span has used it.
        assertEquals(Color.BLACK, paint.color)
    }
}
