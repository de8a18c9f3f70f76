// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// the tab strip that shows its navigator and passes it the pager's page changes.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var current: IPagerNavigator? = null

    /**
     * Reading this before a navigator is set throws in this stub, unlike MagicIndicator, whose
     * getter gives null.
     */
    var navigator: IPagerNavigator
        get() = current!!
        set(value) {
            current = value
            removeAllViews()
            if (value is View) addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            value.notifyDataSetChanged()
        }

    fun onPageSelected(position: Int) {
        current?.onPageSelected(position)
    }
}
