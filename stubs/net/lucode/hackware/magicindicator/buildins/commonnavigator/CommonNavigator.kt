// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// a row of its adapter's title views, scrolling sideways, or sharing the width in adjust mode.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : HorizontalScrollView(context), IPagerNavigator {
    private val row = LinearLayout(context)
    private var selected = 0
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null

    init {
        isFillViewport = true
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    override fun notifyDataSetChanged() {
        row.removeAllViews()
        val count = adapter?.getCount() ?: 0
        for (i in 0 until count) {
            val title = adapter!!.getTitleView(context, i)
            row.addView(title as View, if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f) else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        onPageSelected(selected.coerceAtMost(maxOf(count - 1, 0)))
    }

    /**
     * Titles are only marked selected or deselected here, never scrolled into view, unlike
     * CommonNavigator, which follows the pager as it scrolls.
     */
    override fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until row.childCount) {
            val title = row.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i, row.childCount) else title.onDeselected(i, row.childCount)
        }
    }
}
