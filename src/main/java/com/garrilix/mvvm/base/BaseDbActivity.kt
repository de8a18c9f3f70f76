/*
 * Replaces the parent's plain setContentView with DataBindingUtil's version. It runs inside the
 * parent's onCreate before the view model is made and initView is called, so both can use
 * mDatabind. Making the activity the lifecycle owner lets LiveData read by layout expressions
 * update the views.
 */
package com.garrilix.mvvm.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A [BaseNoDbActivity] whose layout is data-bound into [mDatabind]. */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseNoDbActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initContentView() {
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        mDatabind.lifecycleOwner = this
    }

    fun isPageInvalid(): Boolean = isInvalidState()
}
