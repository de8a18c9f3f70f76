// Stand-in for TitleBar (com.hjq.bar), which no registry here serves: the bar's click callbacks.
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar?) {}
}
