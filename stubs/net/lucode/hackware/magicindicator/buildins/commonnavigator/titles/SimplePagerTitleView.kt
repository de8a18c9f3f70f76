// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// a text tab title in its normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class SimplePagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    var normalColor = Color.GRAY
    var selectedColor = Color.BLACK

    /**
     * Only centres the text; the library also pads the sides and ellipsizes to one line.
     */
    init {
        gravity = Gravity.CENTER
        setTextColor(normalColor)
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)
}
