/*
 * Drives a daily check-in screen made of a four-column grid of days, a progress line, an action
 * button and a calendar-reminder switch. mViewModel.refresh() runs on resume, on pull-to-refresh,
 * after a reward is claimed and after a matching RewardEvent. The observed clockInResult then
 * fills the adapter, the view-model text fields, nowId and guiZeUrl. mViewModel.buttonState sets
 * both the button's look and what a click does, so a tap on the button or on the current grid cell
 * uses the nowId saved from the latest result. The fragment stays registered on EventBus from
 * initView until onDestroy.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.model.videoshow.ClockInModel
import com.garrilix.common.model.videoshow.ClockInRewardModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.ClockInAdapter
import com.brivalio.v.show.databinding.FragmentClockInBinding
import com.brivalio.v.show.ui.dialog.ClockInRewardDialog
import com.brivalio.v.show.ui.dialog.ClockInTipsDialog
import com.brivalio.v.show.viewmodel.ClockInViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.AdRequest
import unnamed.DateUtils
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.PermissionDialogHelper
import unnamed.PermissionUtils
import unnamed.ReminderHelper
import unnamed.SpUtils
import unnamed.ToastUtils

class ClockInFragment : BaseDbFragment<ClockInViewModel, FragmentClockInBinding>() {

    /**
     * Time in milliseconds of the last accepted reminder-switch tap; the starting 0 lets the first
     * tap through.
     */
    private var lastToggleTime = 0L

    private val clockInAdapter: ClockInAdapter by lazy { ClockInAdapter() }
    private var nowId = -1 //打卡奖励id
    private var guiZeUrl = ""// 打卡任务规则url
    /**
     * Minimum gap between accepted reminder-switch taps, and also how long the switch stays
     * unclickable after one.
     */
    private var clickIntervalMs = 4000L // 4秒

    /**
     * Bound to the layout as click in initView; its handlers read buttonState, nowId and guiZeUrl,
     * which are only filled once a check-in result has arrived.
     */
    inner class ProxyClick {
        fun onDakaClick() {
            when (mViewModel.buttonState.value) {
                0 -> {
                    // State 0 shows a reward ad whose request carries type 19000 and event 1048,
                    // the same pair onDpRewardEvent waits for before refreshing.
                    var presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
                    val rewardAdRequest = AdRequest(requireActivity(), 19000)
                    rewardAdRequest.setEvent(1048, "", "")
                    rewardAdRequest.setCallback(null)
                    presenter.show(
                        requireActivity(),
                        rewardAdRequest.build(),
                        object : AdListener(rewardAdRequest) {})
                }

                1 -> {
                    // nowId stays -1 until onClockInResult stores result.isNowId, so a tap before
                    // the first result does nothing.
                    if (nowId != -1) {
                        mViewModel.receiveReward(nowId.toString())
                    }
                }

                2 -> {
                    // State 2 only writes 0 to the app-wide rewardState and does nothing else
                    // here.
                    appViewModel().rewardState.value = 0
                }
            }
        }

        /**
         * Does nothing after the view is gone, or until a result has supplied a non-empty rule
         * url.
         */
        fun onTipsClick() {
            activity?.let {
                if (isViewDestroyed()) return
                if (TextUtils.isEmpty(guiZeUrl)) return
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(ClockInTipsDialog(it, guiZeUrl))
                    .show()
            }
        }

        /**
         * With the 4000 ms gap, a tap at 10000 is accepted, locks the switch and sets
         * lastToggleTime, a tap at 12000 falls to the else branch, and taps from 14001 on are
         * accepted again. The unlock coroutine runs in viewLifecycleOwner's scope, so it ends with
         * the view.
         */
        fun onToggleClick() {
            // 检查是否超过4秒
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastToggleTime > clickIntervalMs) {
                mDatabind.switchReminder.isClickable = false
                ToastUtils.show("正在修改日历提醒，请稍后")
                lastToggleTime = currentTime

                if (!mDatabind.switchReminder.isClickable) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(clickIntervalMs)
                        mDatabind.switchReminder.isClickable = true
                    }
                }
            } else {
                // Inside the gap the switch is made clickable again and lastToggleTime is left
                // unchanged.
                mDatabind.switchReminder.isClickable = true
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_clock_in

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel
        // The check guards a second registration, because initView can run again for a new view
        // while this instance stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The switch starts from the stored flag, so it shows the last saved choice.
        mDatabind.switchReminder.isChecked = SpUtils.get("添加提醒", false)

        // Each change is stored first and then passed to ReminderHelper with request code 39321,
        // the code that onRequestPermissionsResult checks.
        mDatabind.switchReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtils.putBoolean("添加提醒", isChecked)
            ReminderHelper().setReminder(39321, this, isChecked)
        }
        // 下拉刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            // 刷新
            mViewModel.refresh()
        }
        initRecyclerView()

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.clockInResult.observe(viewLifecycleOwner) { result ->
            onClockInResult(result)
        }
        mViewModel.rewardResult.observe(viewLifecycleOwner) { result ->
            onRewardResult(result)
        }

        // Maps buttonState to text and background. States 0 and 2 share a drawable and differ only
        // in text, state 1 has its own, and any other value leaves the button as it is.
        mViewModel.buttonState.observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    mViewModel.buttonText.value = "去打卡"
                    mDatabind.btnClockIn.setBackgroundResource(R.drawable.shape_go_clock_in)
                }

                1 -> {
                    mViewModel.buttonText.value = "领取奖励"
                    mDatabind.btnClockIn.setBackgroundResource(R.drawable.shape_get_clock_in)
                }

                2 -> {
                    mViewModel.buttonText.value = "赚收益"
                    mDatabind.btnClockIn.setBackgroundResource(R.drawable.shape_go_clock_in)
                }
            }

        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // Four columns per row; getSpanSize lets the last cell take two of them.
        mDatabind.rvClockIn.setup(GridLayoutManager(context, 4), clockInAdapter, false)
        clockInAdapter.setOnItemClickListener { adapter, _, position ->
            val daka = clockInAdapter.data[position]

            // The current day's cell acts like the main button in state 1 and only shows a toast
            // in states 0 and 2. Other cells show a toast for status 0, 2 or 3 and ignore any
            // other status.
            if (daka.isNow) {
                when (mViewModel.buttonState.value) {

                    0 -> {
                        ToastUtils.show("任务未完成，继续加油哦")
                    }

                    1 -> {
                        if (nowId != -1) {
                            mViewModel.receiveReward(nowId.toString())
                        }
                    }

                    2 -> {
                        ToastUtils.show("奖励已领取")
                    }
                }
            } else {
                when (daka.status) {
                    0 -> {
                        ToastUtils.show("打卡天数不足，继续加油哦")
                    }

                    2 -> {
                        ToastUtils.show("奖励已领取")
                    }

                    3 -> {
                        ToastUtils.show("奖励已过期，请及时领取")
                    }
                }
            }

        }
    }

    /**
     * 获取所在位置的单元格数
     */
    private fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        viewType: Int,
        position: Int
    ): Int {
        // Returns the span stored on the item, which onClockInResult sets to 2 for the last item
        // and leaves as the model gave it for the rest.
        val daka = clockInAdapter.data[position]
        return daka.spanSize
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so the grid and button show changes made while the screen was
        // away.
        mViewModel.refresh()
        // 进入打卡界面时展示插全屏广告，并记录当天日期
        if (!DateUtils.checkDay(15) || TextUtils.isEmpty(SpUtils.getString("KEY_ENTER_DK", ""))) {
            // Reached when DateUtils.checkDay(15) returns false or no date has been stored under
            // KEY_ENTER_DK yet. The date is written after the ad call, so the first visit always
            // calls showInterFullAd.
            showInterFullAd(1011)
            val currentDate = DateUtils.getCurrentDate()
            SpUtils.putString("KEY_ENTER_DK", currentDate)
        }
    }

    private fun showInterFullAd(actionId: Int) {
        InterFullSinglePresenter.getInstance(mActivity)
            .showInterFull(actionId, mActivity)
    }

    private fun showBannerAd() {
        // Members get no banner.
        if (AppConfig.instance.isMember()) return

        // Casts context to Activity, so the fragment must be hosted by an Activity.
        val feedAdPresenter = FeedAdPresenter.getInstance(context as Activity)
        feedAdPresenter.setConfig(
            false,
            "去打卡",
            ""
        )
        feedAdPresenter.showBanner(
            context as Activity,
            mDatabind.adContainer
        )
    }

    override fun initData() {
        // The banner loads once per initData, while check-in data reloads on each resume.
        showBannerAd()
    }

    private fun onClockInResult(result: ClockInModel.Result) {
        // 不是当前界面，则不处理
        if (isViewDestroyed()) return

        // Ends the pull-to-refresh spinner however the refresh was started.
        mDatabind.refreshLayout.finishRefresh()
        // 最后一项使用单独的布局类型，占两格
        if (result.dakaList.size >= 2) {
            // A list with fewer than two items is not applied, and the adapter keeps its old
            // contents. After setList the last item becomes item type 1 with span 2,
            // notifyDataSetChanged redraws, and the span lookup makes the grid ask getSpanSize for
            // each position.
            clockInAdapter.run {
                this.setList(result.dakaList)
                clockInAdapter.data[clockInAdapter.data.size - 1].itemType = 1
                clockInAdapter.data[clockInAdapter.data.size - 1].spanSize = 2
                clockInAdapter.notifyDataSetChanged()
                setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                    getSpanSize(gridLayoutManager, viewType, position)
                }
            }
        }
        mViewModel.continuousDays.value = "已经连续打卡 ${result.lxDaka} 天"
        mViewModel.successText.value = "今日已有 ${result.successNum} 人打卡成功"
        mViewModel.progressText.value = "${result.jindu.start}/${result.jindu.end}"
        // Integer percentage truncated toward zero: start 3 and end 7 give 300 / 7 = 42. end must
        // be non-zero.
        mViewModel.progressValue.value = result.jindu.start * 100 / result.jindu.end
        // 保存打卡奖励id
        nowId = result.isNowId
        // 打卡规则url
        guiZeUrl = result.guiZeUrl
    }

    private fun onRewardResult(result: ClockInRewardModel.Result) {
        // 不是当前界面，则不处理
        if (isViewDestroyed()) return

        // Refreshes before showing the dialog, so the grid and nowId catch up with the claimed
        // reward.
        mViewModel.refresh()

        activity?.let { activity ->
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor("#dd000000"))
                .isDestroyOnDismiss(true)
                .asCustom(ClockInRewardDialog(activity, result.gold.toString()))
                .show()
        }
        // Set at once, so the button shows state 2 without waiting for the refreshed result.
        mViewModel.buttonState.value = 2
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 系统日历权限
        if (requestCode == 39321) {
            // 不是当前界面，则不处理
            if (isViewDestroyed()) return

            // 申请权限成功
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission check and the ReminderHelper call run on an io thread, and the
                // boolean is delivered to checkBooleanResult on the main thread.
                Observable
                    .create { e: ObservableEmitter<Boolean> ->
                        if (PermissionUtils.hasPermission(activity)) {
                            ReminderHelper().setReminder(39321, this, true)
                            e.onNext(true)
                        } else {
                            e.onNext(false)

                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { checkBooleanResult(it) }
            } else {
                // 拒绝了权限，打开 应用权限设置 Dialog。
                PermissionDialogHelper.showSettingDialog(activity)
            }
        }
    }

    private fun checkBooleanResult(it: Boolean) {
        if (it) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView. Because it happens in onDestroy rather than
        // with the view, events can arrive after the view is gone, and the isViewDestroyed checks
        // handle that case.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // 激励视频 或者 插入视频 完成信息
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: RewardEvent) {
        // 不是当前界面，则不处理
        if (!isViewDestroyed() && mViewModel != null && event.type == 19000 && event.code == 1048) {
            // Only events with type 19000 and code 1048, the pair set on the ad request in
            // onDakaClick, get through. They trigger a refresh one second later, after checking
            // again that the view still exists.
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
                    // 不是当前界面，则不处理
                    if (isViewDestroyed()) return
                    mViewModel?.let {
                        it.refresh()
                    }
                }
            }, 1000)
        }
    }
}
