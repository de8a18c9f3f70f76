/*
 * Hosts the news channel tabs. initView binds a ViewPager2 and a magic indicator to the titles and
 * fragments lists, which start empty. initData asks the view model for the channel list. The
 * observer then refills both lists with one NewsTypeListFragment per channel and notifies the
 * pager adapter and the indicator's navigator, so they show the new contents.
 */
package com.brivalio.v.show.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager
import com.garrilix.mvvm.ext.initPager
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentToolMainBinding
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel
import unnamed.BarHelper

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, FragmentToolMainBinding>() {

    /**
     * One page per channel, each at the same index as its title in titles.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Updates arrive only while the view lifecycle is active, and isPageInvalid can drop an
        // update before either list is touched.
        mViewModel.getNewsTypeData().observe(viewLifecycleOwner) {
            if (isPageInvalid()) {
                return@observe
            }
            // Titles and fragments are refilled in step, so index i in both lists is the same tab,
            // and a recreated view that gets the list again shows each tab once.
            titles.clear()
            fragments.clear()
            for (index in it.indices) {
                titles.add(it[index].name.toString())
                fragments.add(NewsTypeListFragment.newInstance(it[index].key))
            }

            mDatabind.magicIndicator.navigator.notifyDataSetChanged()
            mDatabind.vpNews.adapter?.notifyDataSetChanged()
            // ViewPager2 不接受 0 作为预加载页数
            mDatabind.vpNews.offscreenPageLimit = maxOf(fragments.size - 1, 1)
        }
    }

    override fun initData() {
        mViewModel.loadNewsTypes()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setViewModel(mViewModel)

        BarHelper.setTranslucent(activity)

        mDatabind.vpNews.initPager(this, fragments)

        mDatabind.magicIndicator.bindViewPager(mDatabind.vpNews, titles, false,2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_main
    }

}
