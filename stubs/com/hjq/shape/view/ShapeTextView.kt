// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a TextView that layouts
// name as ShapeTextView; the shape attributes are not read.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
