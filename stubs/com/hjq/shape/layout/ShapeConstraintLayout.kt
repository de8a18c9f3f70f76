// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a ConstraintLayout whose
// background comes from its shape builder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * XML shape attributes are never read in this stub, unlike ShapeView, which paints them on
     * inflation.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
