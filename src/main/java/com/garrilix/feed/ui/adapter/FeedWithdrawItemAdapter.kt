/*
 * Shows each amount with 元 after it, so money 10 reads 10元, and copies the item's isSelect onto
 * the row's selected state. A changed highlight appears only after the item is updated and the
 * adapter is notified, so that convert runs again.
 */
package com.garrilix.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.WithdrawItemBean

/** The withdraw page's amount tiles; the selected one is highlighted. */
class FeedWithdrawItemAdapter : BaseQuickAdapter<WithdrawItemBean, BaseViewHolder>(R.layout.item_feed_withdraw) {
    override fun convert(holder: BaseViewHolder, item: WithdrawItemBean) {
        holder.setText(R.id.tv_money, "${item.money}元")
        holder.itemView.isSelected = item.isSelect
    }
}
