/*
 * Lists permission settings in a RecyclerView filled from PermissionSettingViewModel, and sends
 * the user to the system settings screen when a row is tapped. initData asks the view model to
 * load, and createObserver passes each result's rs_text to the adapter. Tapping a row sets
 * needsReload, so that the next onResume reloads the list once and shows any change made in
 * settings.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.PermissionSettingAdapter
import com.brivalio.v.show.databinding.FragmentPermissionSettingBinding
import com.brivalio.v.show.tool.viewmodel.PermissionSettingViewModel
import unnamed.BarHelper
import unnamed.ClickGuard
import unnamed.PermissionJumper
import unnamed.ViewUtil

class PermissionSettingFragment : BaseDbFragment<PermissionSettingViewModel, FragmentPermissionSettingBinding>() {

    private val adapter by lazy { PermissionSettingAdapter() }

    /**
     * Set when the user leaves for settings. onResume clears it before reloading, so each return
     * from settings causes at most one load.
     */
    private var needsReload = false

    private fun initStatusBar() {
        BarHelper.setTranslucent(activity)
        // Pads the status bar placeholder by the status bar height, so content starts below the
        // translucent bar.
        ViewUtil.applyTopPadding(mDatabind.flStatusBar, BarHelper.getStatusBarHeight(activity))
    }

    private fun initRecyclerView() {
        mDatabind.rvPermission.layoutManager = LinearLayoutManager(mDatabind.rvPermission.context)
        mDatabind.rvPermission.adapter = adapter
    }

    private fun initListeners() {
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isAllowed()) {
                needsReload = true
                PermissionJumper.jumpToSettings(mActivity)
            }
        }
    }

    private fun loadData() {
        mViewModel.loadPermissionSettings()
    }

    override fun createObserver() {
        // The observer is tied to the fragment's lifecycle, not to its view lifecycle.
        mViewModel.getPermissionSettingData().observe(this) { response ->
            adapter.setList(response?.rs_text)
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        initListeners()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_permission_setting
    }

    /**
     * The status bar is refreshed on every resume, but data is reloaded only after a trip to
     * settings.
     */
    override fun onResume() {
        super.onResume()
        BarHelper.updateStatusBar(mActivity)
        if (needsReload) {
            needsReload = false
            loadData()
        }
    }
}
