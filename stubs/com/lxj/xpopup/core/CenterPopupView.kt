// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup whose layout sits
// in the middle of the screen. A layout that asks for the whole width gets getMaxWidth() when that is
// set, and keeps its own margins inside it.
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
        val width = when {
            getPopupWidth() > 0 -> getPopupWidth()
            getMaxWidth() > 0 && contentView.layoutParams.width == LayoutParams.MATCH_PARENT -> getMaxWidth()
            else -> LayoutParams.WRAP_CONTENT
        }
        val height = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.WRAP_CONTENT
        addView(centerPopupContainer, LayoutParams(width, height, Gravity.CENTER))
    }

    override val popupContentView: View get() = centerPopupContainer

    override val popupImplView: View get() = contentView
}
