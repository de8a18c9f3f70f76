// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a FrameLayout that layouts
// name as ShapeFrameLayout; the shape attributes are not read.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
