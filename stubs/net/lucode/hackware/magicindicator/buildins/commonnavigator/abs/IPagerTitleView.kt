// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// one tab title, told when its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/**
 * Lacks the library's onEnter and onLeave swipe callbacks.
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}
