// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that the
// project's popups are shown through, with only the options its callers set.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup {
    class Builder(private val context: Context) {
        private val info = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { info.dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { info.dismissOnTouchOutside = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { info.isDestroyOnDismiss = value }
        fun hasShadowBg(value: Boolean) = apply { info.hasShadowBg = value }
        fun shadowBgColor(color: Int) = apply { info.shadowBgColor = color }
        fun maxWidth(width: Int) = apply { info.maxWidth = width }
        fun maxHeight(height: Int) = apply { info.maxHeight = height }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = info
            return popupView
        }
    }
}
