/*
 * Writes each group's name and adds （已进入） when its click flag is true, so an opened group named A
 * reads A（已进入）. A changed flag shows only after the row is bound again.
 */
package com.garrilix.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.feed.R

/** The feed home's red-envelope groups; a group already opened reads as entered. */
class RedPaperAdapter : BaseQuickAdapter<DDHLMainModel.Result.MyList, BaseViewHolder>(R.layout.item_red_paper) {
    override fun convert(holder: BaseViewHolder, item: DDHLMainModel.Result.MyList) {
        holder.setText(R.id.tv_name, if (item.click) "${item.name}（已进入）" else item.name)
    }
}
