/*
 * Shows each yuanbao tile's money with the yuan sign. It mirrors isSelect onto the item view's
 * selected state; the adapter holds no selection itself and only reflects the model on each bind.
 */
package com.brivalio.v.show.adapter

import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.RedPaperBean

/** The yuanbao page's amount tiles; the selected one is highlighted. */
class GoldCoinAdapter : BaseQuickAdapter<RedPaperBean.YbItem, BaseViewHolder>(R.layout.item_feed_withdraw) {
    override fun convert(holder: BaseViewHolder, item: RedPaperBean.YbItem) {
        holder.setText(R.id.tv_money, "${item.money}元")
        holder.itemView.isSelected = item.isSelect
    }
}
