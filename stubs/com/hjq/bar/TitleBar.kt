// Stand-in for TitleBar (com.hjq.bar), which no registry here serves: a bar with a back view on the
// left and its title (android:title) in the middle; a tap on the left view calls the listener.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: OnTitleBarListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title))
        addView(TextView(context).apply {
            text = a.getText(0)
            textSize = 18f
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        a.recycle()
        // Only this left view takes taps in this stub, unlike TitleBar, which also has a right
        // view and calls onTitleClick and onRightClick.
        addView(TextView(context).apply {
            text = "‹"
            textSize = 24f
            setPadding(40, 0, 40, 0)
            gravity = Gravity.CENTER
            setOnClickListener { listener?.onLeftClick(this@TitleBar) }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) {
        this.listener = listener
    }
}
