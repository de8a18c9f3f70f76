/*
 * Runs a fixed start-up order in onCreate: the content view, then the view model built from the
 * first type argument, then the subclass's initView and createObserver. initContentView is the
 * point where a subclass changes how content is set, which BaseDbActivity uses to bind its layout.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity with a view model made from its first type argument and a plain layout: onCreate sets
 * [layoutId] as content, then calls [initView] and [createObserver].
 */
abstract class BaseNoDbActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content comes first, so that initView can find views.
        initContentView()
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
    }

    protected open fun initContentView() {
        setContentView(layoutId())
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        val type = javaClass.genericSuperclass as ParameterizedType
        // ViewModelProvider(this) keeps the model across configuration changes; genericSuperclass
        // must be this class with a concrete VM, so only direct subclasses work.
        return ViewModelProvider(this).get(type.actualTypeArguments[0] as Class<VM>)
    }

    /** True once the page is finishing or gone, so late callbacks leave it alone. */
    fun isInvalidState(): Boolean = isFinishing || isDestroyed
}
