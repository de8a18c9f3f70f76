/*
 * Draws the spanned text over a filled rounded rectangle in place of its normal rendering. getSize
 * reserves width plus a gap on each side, and draw paints the rectangle one gap in from x, then
 * the text, then restores the color it borrowed from the caller's Paint.
 */
package com.garrilix.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt

import unnamed.DensityUtils

//利用ReplacementSpan自定义Span，实现圆角矩形背景的显示
class RoundBackgroundColorSpan(//参数为背景色，背景圆角，字体颜色，背景宽度，左右间距
    @ColorInt private val bgColor: Int = Color.parseColor("#FC603F"),
    private val bgRadius: Float = DensityUtils.dp(2),
    @ColorInt private val textColor: Int = Color.WHITE,
    private val width: Float = DensityUtils.dp(12),
    private val gap: Float = DensityUtils.dp(2)
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The Paint belongs to the caller, so its color is saved here and put back at the end.
        val color = paint.color
        paint.color = bgColor
        // The rectangle is inset by dp(1) at top and bottom and runs from x+gap to x+gap+width,
        // centered in the space getSize reserves.
        val rectF = RectF(
            x + gap, top.toFloat() + DensityUtils.dp(1), x + width + gap,
            bottom.toFloat() - DensityUtils.dp(1)
        )
        canvas.drawRoundRect(rectF, bgRadius, bgRadius, paint)
        paint.color = textColor
        // The text starts at 38% of width from x and ignores gap; with width 12 that is x+4.56.
        canvas.drawText(text.toString(), start, end, x + width * 0.38f, y.toFloat(), paint)
        paint.color = color
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // With width 12 and gap 2 this gives 16; fm is left untouched, so line height is
        // unchanged.
        return (width + gap * 2).toInt()
    }
}
