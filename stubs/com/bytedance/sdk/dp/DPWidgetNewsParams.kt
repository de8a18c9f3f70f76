// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves: the
// settings of a news widget.
package com.bytedance.sdk.dp

class DPWidgetNewsParams private constructor() {
    var showRefreshAnim = false
        private set
    var channelCategory = "__all__"
        private set
    var listener: IDPNewsListener? = null
        private set

    fun showRefreshAnim(show: Boolean) = apply { showRefreshAnim = show }

    fun channelCategory(category: String) = apply { channelCategory = category }

    fun listener(listener: IDPNewsListener?) = apply { this.listener = listener }

    companion object {
        @JvmStatic
        fun obtain() = DPWidgetNewsParams()
    }
}
