/*
 * A center popup inflated from its layout. onCreate fills in the progress text and wires the watch
 * and close buttons. The watch button hands a reward request to the ad presenter.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.PositionType
import com.lxj.xpopup.core.CenterPopupView
import unnamed.RewardAdCallback
import unnamed.RewardVideoHelper

/**
 * "Watch N more videos to withdraw": [dayVideo] of [needVideo] videos are watched today; its button
 * plays one reward video, whose reward (PositionType.ADD_WITHDRAW_VIDEO) counts one more.
 */
@SuppressLint("ViewConstructor")
class AddWithDrawNumDialog(private val activity: Activity, private val dayVideo: Int, private val needVideo: Int) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_add_withdraw_num

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tv_add_withdraw_tip).text =
            "今日已看${dayVideo}/${needVideo}个视频，再看${needVideo - dayVideo}个即可提现"
        contentView.findViewById<TextView>(R.id.tv_add_withdraw_watch).setOnClickListener {
            // A new request is built on every tap; the presenter gets the built request, and the
            // callback wraps that same request object.
            val request = RewardVideoHelper(activity, 16000)
            request.setRewardInfo(PositionType.ADD_WITHDRAW_VIDEO, "", "")
            BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), RewardAdCallback(request))
            // The popup closes as soon as the ad is asked for, without waiting for the reward.
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_add_withdraw_close).setOnClickListener { dismiss() }
    }
}
