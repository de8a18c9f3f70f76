// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
// what an indicator's navigator does.
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun notifyDataSetChanged()

    fun onPageSelected(position: Int)
}
