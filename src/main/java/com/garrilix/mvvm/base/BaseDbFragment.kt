/*
 * Links a fragment's lifecycle steps. onAttach keeps the host as mActivity, and onCreateView
 * builds the binding from the layout id or by reflection. onViewCreated sets the binding's
 * lifecycle owner, makes the view model, then calls initView, createObserver and initData in that
 * order. In the is… checks, !isAdded comes before requireActivity or mActivity are read, so a
 * detached page returns true instead of throwing.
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
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a view model made from its first type argument and its [layoutId] data-bound into
 * [mDatabind]: once the view exists it calls [initView], [createObserver] and [initData].
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /**
     * Set in onAttach; the cast there fails unless the host is an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity

    /** The page's layout; 0 inflates it through the binding class's static inflate. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(inflater, layoutId(), container, false) else {
            // For a subclass declared as BaseDbFragment<SomeViewModel, SomeBinding>(), this reads
            // SomeBinding and calls SomeBinding.inflate(inflater, container, false). It needs the
            // subclass to extend this class directly with concrete type arguments; otherwise the
            // cast fails.
            val type = javaClass.genericSuperclass as ParameterizedType
            val inflate = (type.actualTypeArguments[1] as Class<*>)
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            @Suppress("UNCHECKED_CAST")
            inflate.invoke(null, inflater, container, false) as DB
        }
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner ties binding updates to the view, which can be destroyed and rebuilt
        // while the fragment itself lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Made after the view exists, so initView can use both mViewModel and mDatabind.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        val type = javaClass.genericSuperclass as ParameterizedType
        // Scoped to this fragment, so the same instance comes back after the view is rebuilt; the
        // same direct-subclass rule as the binding lookup applies.
        return ViewModelProvider(this).get(type.actualTypeArguments[0] as Class<VM>)
    }

    /** True once the page's view is gone or its activity is finishing, so late callbacks leave it alone. */
    fun isViewDestroyed(): Boolean = view == null || !isAdded || requireActivity().isFinishing

    /** True once the page has left its activity or the activity is finishing. */
    fun isPageInvalid(): Boolean = !isAdded || mActivity.isFinishing

    /** True once the page has no view or activity, so late callbacks leave it alone. */
    fun isFragmentGone(): Boolean = view == null || activity == null || isRemoving || isDetached

    /**
     * Same result as isFragmentGone, under another name.
     */
    fun isPageDestroyed(): Boolean = isFragmentGone()

    fun isActivityGone(): Boolean = isFragmentGone()
}
