/*
 * Inflates the subclass's layout straight into the popup and adds it centered, sized by the two
 * getters.
 */
package com.garrilix.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.lxj.xpopup.core.BasePopupView

/**
 * A popup whose implementation layout fills the screen, or takes getPopupWidth() x
 * getPopupHeight() where a subclass returns sizes above 0.
 */
open class BaseFullPopupView(context: Context) : BasePopupView(context) {

    override fun initPopupContent() {
        // With attachToRoot false, the layout's own root params are dropped; the view is added
        // below with fresh LayoutParams.
        val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        // Taps on the content must not reach the popup, which dismisses on a touch outside.
        content.isClickable = true
        // For example, getPopupWidth() 600 gives a width of 600 px, while 0 or a negative value
        // fills the width.
        val width = if (getPopupWidth() > 0) getPopupWidth() else LayoutParams.MATCH_PARENT
        val height = if (getPopupHeight() > 0) getPopupHeight() else LayoutParams.MATCH_PARENT
        addView(content, LayoutParams(width, height, Gravity.CENTER))
    }
}
