/*
 * Lifecycle order is fixed. onCreate picks the fullscreen translucent style when isFullScreen() is
 * true, and onCreateView inflates the binding with this fragment as its lifecycle owner.
 * onViewCreated then makes the view model and runs initView and createObserver, so both can use
 * mViewModel and mDatabind. Dismissal is gated by the closing flag: onDismiss passes to the
 * superclass only after closeDialog has set it, and a cancel goes through closeDialog too.
 */
package com.garrilix.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * A dialog fragment with a view model of its first type argument and a data-bound layout: it inflates
 * [layoutId], then runs [initView] and [createObserver].
 */
abstract class BaseVmDbDialogFragment<VM : ViewModel, DB : ViewDataBinding> : DialogFragment() {
    /**
     * This is lateinit and set in onViewCreated, so reading it in onCreateView or earlier throws.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    open fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, with its class taken from the first type
        // argument by getVmClazz.
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * dialog.dismiss() only hides the window: the page stays to finish what it started (a payout
     * after an ad, say) and leaves through [closeDialog]; a cancel leaves at once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (closing) super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeDialog()
    }

    /** Closes the dialog; subclasses add the event that tells others. */
    open fun dismissWithEvent(data: Any) {
        closeDialog()
    }

    private var closing = false

    fun closeDialog() {
        // The flag is set before dismissing, so the onDismiss this triggers passes through. It is
        // never reset, so any later dismiss passes too.
        closing = true
        // If the fragment is no longer added, only the flag changes.
        if (isAdded) dismissAllowingStateLoss()
    }

    /** While busy, back and outside taps don't close the dialog. */
    fun setIsBusy(busy: Boolean) {
        // This flips DialogFragment's isCancelable, which also covers the dialog's back and
        // outside-touch handling.
        isCancelable = !busy
    }

    /**
     * True when the fragment is not added or is being removed. A null activity also gives true,
     * because null != false.
     */
    fun isDestroyed(): Boolean = !isAdded || isRemoving || activity?.isFinishing != false

    fun isDialogShowing(): Boolean = dialog?.isShowing == true
}
