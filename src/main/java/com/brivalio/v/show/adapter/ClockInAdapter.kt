/*
 * Binds each clock-in day into item_clock_in. The day shows as its label or as the word for today,
 * and the gold gets an extra prefix for item type 1. The status text is picked by index, and
 * today's row gets its own background colour.
 */
package com.brivalio.v.show.adapter

import android.graphics.Color
import com.brivalio.v.show.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.videoshow.ClockInModel

/** The clock-in days: each shows its day, its gold and its status; today and the last day (item type 1) stand out. */
class ClockInAdapter : BaseQuickAdapter<ClockInModel.Result.Daka, BaseViewHolder>(R.layout.item_clock_in) {

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun convert(holder: BaseViewHolder, item: ClockInModel.Result.Daka) {
        holder.setText(R.id.tv_day, if (item.isNow) "今天" else item.day)
        holder.setText(R.id.tv_gold, if (item.itemType == 1) "神秘大奖 +${item.gold}" else "+${item.gold}")
        // status indexes STATUS_TEXTS directly, so it must be 0 to 3; any other value throws
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.tv_status, STATUS_TEXTS[item.status])
        holder.itemView.setBackgroundColor(Color.parseColor(if (item.isNow) "#FFE3D6" else "#FFF7F2"))
    }

    private companion object {
        val STATUS_TEXTS = arrayOf("待打卡", "可领取", "已领取", "已过期")
    }
}
