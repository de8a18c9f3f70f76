/*
 * Shows a centered new-user reward popup and reports the user's choice through a shared app-level
 * state value. onCreate binds the views, fills in the reward text and publishes 2. onShow then
 * starts two timers: one reveals the close button after delay_show_newer_close_duration seconds,
 * and the other claims the reward automatically after newer_auto_take_duration seconds. Closing
 * publishes 3, while claiming by tap or timeout publishes 0 if isNuser_ad_switch is set, else 1.
 */
package com.garrilix.splash.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.splash.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class NewUserRedPacketDialog(context: Context, private val userData:AppConfigBean.UserDataBean) : CenterPopupView(context) {

    /**
     * Placeholder number shown in downTimeTv from onCreate until the close countdown overwrites
     * it.
     */
    var time = 5
    var start = false
    lateinit var closeIv: View
    lateinit var downTimeTv: TextView
    var job: Job? = null
    var countDownTimer: CountDownTimer? = null
    lateinit var tvAutoTakeTime : TextView
    /**
     * Set by the close button so the auto-claim timer ends without publishing a claim.
     */
    var clickCloseBtn = false

    private fun startShowCloseCountDown(){
        var delayDuration = userData.delay_show_newer_close_duration
        // The loop runs on IO but does each view update on Main. With a duration of 3 it shows 3,
        // 2, 1, 0, reveals the close button at 0, and then exits once the value drops to -1. A
        // negative start value is shown once, and the loop exits without revealing the button.
        job = lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                withContext(Dispatchers.Main) {
                    downTimeTv?.text = delayDuration.toString()
                    if (delayDuration == 0){
                        closeIv.visible()
                        downTimeTv.invisible()
                    }
                }
                delay(1000)
                delayDuration--
                if (delayDuration < 0)
                    break
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun startAutoTakeCountDown() {
        val newerAutoTakeDuration = userData.newer_auto_take_duration

        // A zero or negative duration skips auto-claiming and leaves the label as it is.
        if (newerAutoTakeDuration <= 0) return

        tvAutoTakeTime.text = "${newerAutoTakeDuration}S后自动领取"
        tvAutoTakeTime.visible()

        // Drops any earlier timer so a repeated onShow never leaves two timers running.
        cancelCountDownTimer()
        countDownTimer = object : CountDownTimer(newerAutoTakeDuration * 1000L, 1000) {
            override fun onFinish() {
                // The timer can still fire after the popup is gone, so this stops it from
                // publishing or dismissing twice.
                if (isDismiss()) return
                tvAutoTakeTime.invisible()
                cancelCountDownTimer()
                if(!clickCloseBtn) {
                    getAppViewModel().getNewUserRedPacketState()
                        .setValue(if (userData.isNuser_ad_switch) 0 else 1)
                }
                dismiss()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isDismiss()) return
                if(clickCloseBtn) {
                    // Ends early through onFinish, which sees clickCloseBtn, skips publishing and
                    // only dismisses.
                    onFinish()
                    return
                }
                // Integer division truncates, so 4,600 ms left shows as 4.
                tvAutoTakeTime.text = "${millisUntilFinished / 1000}S后自动领取"
            }

        }.apply { start() }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_red_packet
    }

    private fun onCloseClick(view: View) {
        clickCloseBtn = true
        getAppViewModel().getNewUserRedPacketState().setValue(3)
        dismiss()
    }

    private fun onTakeClick(view: View) {
        getAppViewModel().getNewUserRedPacketState().setValue(if (userData.isNuser_ad_switch) 0 else 1)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Without reward text the popup closes and publishes nothing.
        if(userData == null || userData.money_text.isEmpty()) {
            dismiss()
            return
        }
        // Marks the popup as showing before the user makes any choice.
        getAppViewModel().getNewUserRedPacketState().setValue(2)
        findViewById<TextView>(R.id.goldTv).text = Html.fromHtml(userData.money_text, Html.FROM_HTML_MODE_COMPACT)
        downTimeTv = findViewById(R.id.downTimeTv)
        tvAutoTakeTime = findViewById(R.id.tv_auto_take_time)
        closeIv = findViewById(R.id.closeIv)
        closeIv.setOnClickListener {
            onCloseClick(it)
        }
        var tvTake = findViewById<TextView>(R.id.takeTv)
        if(userData.isNuser_ad_switch){
            tvTake.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.vs_icon_btn_reward_video,0,0,0)
        }else{
            tvTake.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        }
        findViewById<View>(R.id.takeClickLay).setOnClickListener {
            onTakeClick(it)
        }
        // INVISIBLE keeps the layout space, so the close icon appears in place when the countdown
        // reaches 0.
        closeIv?.visibility = View.INVISIBLE
        downTimeTv?.visibility = View.VISIBLE
        //关闭按钮先隐藏,倒计时结束后才显示
        downTimeTv?.text = time.toString()

    }

    override fun onShow() {
        super.onShow()
        startAutoTakeCountDown()
        startShowCloseCountDown()
    }

    /**
     * Stops the auto-claim timer so it cannot publish a claim after the popup has closed.
     */
    override fun onDismiss() {
        super.onDismiss()
        start = false
        countDownTimer?.cancel()
        countDownTimer = null
        cancelCountDownTimer()
    }

}
