// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: the builder that paints a
// shape view's background from a solid colour and a stroke colour.
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = 0
    private var strokeColor = 0

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    /** Sets the view's background to the shape built so far; a stroke colour draws a 1 dp edge. */
    fun intoBackground() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            if (strokeColor != 0) setStroke((view.resources.displayMetrics.density + 0.5f).toInt(), strokeColor)
        }
    }
}
