/*
 * Follows the same flow as BaseDbFragment, but layoutId is required and the view model class comes
 * from getVmClazz. onAttach keeps the host, onCreateView inflates the binding and sets its owner,
 * and onViewCreated makes the view model and calls initView, createObserver and initData in turn.
 * isMainDestroyed also returns true while mActivity is null, since ?.isFinishing != false holds
 * for both null and true.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * A fragment whose [layoutId] is data-bound into [mDatabind] and whose view model is made from its
 * first type argument; once the view exists it calls [initView], [createObserver] and [initData].
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Null until onAttach; the cast there fails unless the host is an AppCompatActivity.
     */
    var mActivity: AppCompatActivity? = null

    lateinit var mDatabind: DB

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the model survives a rebuild of the view but not the
        // fragment's own removal.
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** True once the view or its activity is gone, so late callbacks leave the page alone. */
    fun isMainDestroyed(): Boolean = view == null || mActivity?.isFinishing != false
}
