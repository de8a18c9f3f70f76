// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup shown in its own
// full-screen dialog over a shadow, with the lifecycle hooks that the project's popups override.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class PopupInfo {
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var isDestroyOnDismiss = false
    var hasShadowBg = true
    var shadowBgColor = 0x7F000000
    var maxWidth = 0
    var maxHeight = 0
}

class FullScreenDialog(context: Context) : Dialog(context)

open class BasePopupView(context: Context) : PopupViewBase(context), LifecycleOwner {
    @JvmField
    val dialog = FullScreenDialog(context)
    var popupInfo = PopupInfo()
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var created = false
    private var showing = false

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = popupInfo.maxWidth
    protected open fun getMaxHeight(): Int = popupInfo.maxHeight
    protected open fun getPopupWidth(): Int = 0
    protected open fun getPopupHeight(): Int = 0

    /** Puts the implementation layout into this popup; runs once, before [onCreate]. */
    protected open fun initPopupContent() {
        if (getImplLayoutId() != 0) View.inflate(context, getImplLayoutId(), this)
    }

    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}

    open val popupContentView: View get() = getChildAt(0)

    /** The view inflated from getImplLayoutId(). */
    open val popupImplView: View get() = getChildAt(0)

    /**
     * No show animation runs here: onShow() follows dialog.show() at once, where XPopup calls it
     * only after its show animation ends.
     */
    open fun show(): BasePopupView {
        if (showing) return this
        if (!created) {
            created = true
            setBackgroundColor(if (popupInfo.hasShadowBg) popupInfo.shadowBgColor else Color.TRANSPARENT)
            setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
            initPopupContent()
            dialog.setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.setCancelable(popupInfo.dismissOnBackPressed)
            dialog.setOnCancelListener { dismiss() }
            onCreate()
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        showing = true
        dialog.show()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        onShow()
        return this
    }

    /**
     * Closes the dialog and calls onDismiss() straight away, unlike XPopup, which plays its
     * dismiss animation first and calls onDismiss() when that ends.
     */
    open fun dismiss() {
        if (!showing) return
        showing = false
        dialog.dismiss()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        onDismiss()
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy()
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    override fun isShow(): Boolean = showing
    fun isDismiss(): Boolean = !showing

    /** [isDismiss] as Kotlin callers read the library's Java getter. */
    val isDismiss: Boolean @JvmName("isDismissState") get() = !showing
}
