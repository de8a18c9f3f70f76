/*
 * Builds the taken-red screen from a JSON argument. initView parses it, copies the fields into the
 * view model with fallbacks, fills the texts and the takers' list, and sets the activity's result
 * at once. Both the layout's ClickHandler and the action text finish the activity.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.ChatGroupReceiverBean
import com.garrilix.feed.chat_group.bean.ChatGroupResultBean
import com.garrilix.feed.databinding.FragmentChatGroupResultBinding
import com.garrilix.feed.viewmodel.ChatGroupResultViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import unnamed.JsonHelper

/**
 * The red just taken: its sender, amount and the others who took from it. Leaving the page hands
 * the amount back as "chat_group_get_money" with RESULT_OK.
 */
class ChatGroupResultFragment : BaseVmDbFragment<ChatGroupResultViewModel, FragmentChatGroupResultBinding>() {

    override fun layoutId(): Int = R.layout.fragment_chat_group_result

    override fun initView(savedInstanceState: Bundle?) {
        // A null parse result falls back to an empty bean, so each field below takes its fallback.
        val bean = JsonHelper.fromJson(arguments?.getString("chat_group_take_red_result"), ChatGroupResultBean::class.java)
            ?: ChatGroupResultBean()
        mViewModel.groupName = bean.group_name ?: ""
        mViewModel.redPacketId = bean.hongbao_id ?: ""
        // Amounts default to "0.00", so the texts show 0.00 rather than null.
        mViewModel.totalAmount = bean.hongbao_money ?: "0.00"
        mViewModel.balance = bean.user_money ?: "0.00"
        mViewModel.message = bean.msg ?: ""
        // The view model is filled before it is handed to the binding, so the layout reads the
        // final values.
        mDatabind.setViewModel(mViewModel)
        val handler = ClickHandler()
        mDatabind.setListener(handler)
        mDatabind.titleText.text = "${mViewModel.groupName}：${bean.name ?: ""}的红包"
        mDatabind.subtitleText.text = mViewModel.message
        mDatabind.contentText.text = "${mViewModel.totalAmount}元"
        mDatabind.actionText.text = "已存入余额（${mViewModel.balance}元），返回群聊"
        mDatabind.actionText.setOnClickListener { handler.onBackClick() }
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each taker row shows the name, and the money with the same suffix as contentText.
        mDatabind.recyclerView.adapter = object : BaseQuickAdapter<ChatGroupReceiverBean, BaseViewHolder>(R.layout.chat_group_result_item) {
            override fun convert(holder: BaseViewHolder, item: ChatGroupReceiverBean) {
                holder.setText(R.id.tv_name, item.name).setText(R.id.tv_money, "${item.money}元")
            }
        }.apply { setList(bean.list) }
        // Set during initView rather than on exit, so however the page closes, the activity
        // returns RESULT_OK with the amount.
        mActivity?.setResult(Activity.RESULT_OK, Intent().putExtra("chat_group_get_money", mViewModel.totalAmount))
    }

    inner class ClickHandler {
        fun onBackClick() {
            mActivity?.finish()
        }
    }
}
