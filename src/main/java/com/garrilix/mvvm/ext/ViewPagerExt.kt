/*
 * Holds two helpers. initPager gives a ViewPager2 a FragmentStateAdapter over a list of fragments,
 * and bindViewPager builds MagicIndicator tabs that follow the same pager. A tap changes the
 * pager's current item and a page change moves the indicator, so taps and swipes both end in
 * onPageSelected.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import unnamed.ScreenUtils

/** Pages through [fragments] as children of [fragment]; the list is read live, so adding to it and notifying adds pages. */
fun ViewPager2.initPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    // The adapter is built on the given fragment, so the pages follow that fragment's lifecycle.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

/**
 * Shows [titles] (read live) as tabs of [viewPager]: a tap selects the page and the selected page's
 * tab is marked; [adjustMode] shares the width between tabs, [titlePaddingDp] pads each side of a tab.
 */
fun MagicIndicator.bindViewPager(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean, titlePaddingDp: Int) {
    navigator = CommonNavigator(context).apply {
        isAdjustMode = adjustMode
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
                text = titles[index]
                textSize = 16f
                val padding = ScreenUtils.dp2px(context, titlePaddingDp.toFloat())
                setPadding(padding, 0, padding, 0)
                // A tap only sets currentItem; the tab gets marked when the pager's callback below
                // reports the new page.
                setOnClickListener { viewPager.currentItem = index }
            }
        }
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // Forwards the pager's selected position to the indicator, which moves its mark to that
        // tab.
        override fun onPageSelected(position: Int) = this@bindViewPager.onPageSelected(position)
    })
}
