// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// the titles a CommonNavigator shows.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

/**
 * Unlike MagicIndicator's adapter, this one has no getIndicator(), so no indicator is drawn.
 */
abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
}
