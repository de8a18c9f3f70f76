// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup whose layout
// fills the screen and places itself.
package com.lxj.xpopup.core

import android.content.Context

open class PositionPopupView(context: Context) : BasePopupView(context)
