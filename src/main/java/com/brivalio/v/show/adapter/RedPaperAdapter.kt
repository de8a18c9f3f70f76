/*
 * Shows each red-paper tile's money, or a question mark in its place while showMoney is false. It
 * mirrors selected onto the item view's selected state, using the same tile layout as the yuanbao
 * page.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.RedPaperBean

/** The red-paper page's amount tiles: a locked amount shows "?" until it is unlocked. */
class RedPaperAdapter : BaseQuickAdapter<RedPaperBean.GoldItem, BaseViewHolder>(R.layout.item_feed_withdraw) {
    override fun convert(holder: BaseViewHolder, item: RedPaperBean.GoldItem) {
        holder.setText(R.id.tv_money, if (item.showMoney) "${item.money}元" else "?元")
        holder.itemView.isSelected = item.selected
    }
}
