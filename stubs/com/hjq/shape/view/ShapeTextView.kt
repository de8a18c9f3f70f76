// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a TextView whose
// background comes from its shape builder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * XML shape attributes are never read in this stub, unlike ShapeView, which paints them on
     * inflation.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
