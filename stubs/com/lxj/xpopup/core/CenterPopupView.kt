// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup whose layout sits
// in the middle of the screen, no wider than getMaxWidth() when that is set.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class CenterPopupView(context: Context) : BasePopupView(context) {
    protected lateinit var contentView: View
    private val centerPopupContainer = FrameLayout(context)

    override fun initPopupContent() {
        contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), centerPopupContainer, false)
        centerPopupContainer.addView(contentView)
        centerPopupContainer.isClickable = true
        val width = if (getPopupWidth() > 0) getPopupWidth() else LayoutParams.WRAP_CONTENT
        val height = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.WRAP_CONTENT
        addView(centerPopupContainer, LayoutParams(width, height, Gravity.CENTER))
        if (getMaxWidth() > 0 && width == LayoutParams.WRAP_CONTENT) {
            val params = contentView.layoutParams
            if (params.width == LayoutParams.MATCH_PARENT) params.width = getMaxWidth()
        }
    }

    override val popupContentView: View get() = centerPopupContainer

    override val popupImplView: View get() = contentView
}
