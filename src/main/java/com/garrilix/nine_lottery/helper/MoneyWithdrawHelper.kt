/*
 * Shows a cash-withdrawal progress widget inside a host container and handles taps on it.
 * attachView inflates the widget, stores weak host references and the close callback, and leaves
 * the widget hidden. updateProgress caches a LotteryProgressBean and shows, fills or hides the
 * widget from its counts. A tap reads the cached bean and either shows a toast, opens
 * NineLotteryFragment once all required videos are watched, or shows MoneyWithdrawTipDialog.
 * attachView must run first, because updateProgress only changes views that attachView created.
 */
package com.garrilix.nine_lottery.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.LotteryProgressBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.nine_lottery.R
import com.garrilix.nine_lottery.ui.dialog.MoneyWithdrawTipDialog
import com.garrilix.nine_lottery.ui.fragment.NineLotteryFragment
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Router
import unnamed.setOnViewClickListener

/**
 * 现金提现帮助类
 */
class MoneyWithdrawHelper {

    /**
     * The host Activity and Fragment are read through KWeakReference delegates instead of strong
     * fields, and are used later when the widget is tapped.
     */
    private val activityRef = KWeakReference<Activity>()
    private var mActivity: Activity? by activityRef

    private val fragmentRef = KWeakReference<Fragment>()
    private var mFragment: Fragment? by fragmentRef

    /**
     * Receives close events forwarded from NineLotteryFragment; set by attachView.
     */
    private var closeListener: ((type: Int, map: Map<String, Any?>?) -> Unit)? = null


    private var rootLayout: ConstraintLayout? = null

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    /**
     * Holds the last bean passed to updateProgress. Before the first update it is null, so every
     * count reads as 0 and a tap only shows the no-chances toast.
     */
    private var progressBean: LotteryProgressBean? = null
    /**
     * Only false lets the tip dialog's callback open the chat group; null or true skip it.
     */
    private var newbieGroupEnabled: Boolean? = false

    @SuppressLint("SetTextI18n")
    fun updateProgress(progressBean: LotteryProgressBean?) {
        // A null bean is ignored, leaving the previous bean and view state in place.
        if (progressBean == null) return
        this.progressBean = progressBean
        // When has_de_tx equals 1 the widget is hidden, whatever the video counts are.
        if (progressBean.has_de_tx != null && progressBean.has_de_tx == 1) {
            rootLayout?.gone()
            return
        }

        val videoNum = progressBean.video_num ?: 0
        val userVideoNum = progressBean.user_video_num ?: 0

        if (videoNum > 0) {
            rootLayout?.apply {
                if (visibility != View.VISIBLE) visible()
                progressBar?.max = videoNum
                progressBar?.progress = userVideoNum
                // The text is read back from the bar, which clamps progress to max. With video_num
                // 5 and user_video_num 2 it shows "2/5"; with user_video_num 7 it shows "5/5".
                progressText?.text = "${progressBar?.progress}/${progressBar?.max}"
            }
        } else {
            rootLayout?.gone()
        }
    }

    /**
     * Checks run in order: remaining payouts, then whether a task exists, then completion. For
     * example, sy_dk_num 1, video_num 5 and user_video_num 2 pass the first two checks and open
     * the tip dialog with 3 videos left.
     */
    private fun showLotteryWithdraw() {
        val videoNum = progressBean?.video_num ?: 0
        val userVideoNum = progressBean?.user_video_num ?: 0
        val syDkNum = progressBean?.sy_dk_num ?: 0

        if (syDkNum <= 0) {
            ToastHelper.showToast("今日打款机会已用完，请明日再来！")
            return
        }

        if (videoNum <= 0) {
            rootLayout?.gone()
            ToastHelper.showToast("暂无现金打款任务！")
            return
        }

        if (userVideoNum >= videoNum) {
            // When all required videos are watched, the lottery dialog opens on the attached
            // fragment's parentFragmentManager.
            NineLotteryFragment.newInstance().apply {
                setCloseListener(object : NineLotteryFragment.CloseListener {
                    override fun onClose(type: Int, map: Map<String, Any>?) {
                        this@MoneyWithdrawHelper.closeListener?.invoke(type, map)
                    }
                })
            }.showDialog(mFragment?.parentFragmentManager)
        } else {
            MoneyWithdrawTipDialog.show(
                mActivity,
                (videoNum - userVideoNum),
                syDkNum
            ) {
                if (newbieGroupEnabled == false) {
                    val fragment = Router.getInstance()
                        .build("/b_earning_feed/ChatGroupFragment")
                        .navigation() as Fragment

                    // Opens the routed chat-group fragment in BaseReplaceFragmentActivity, with
                    // arguments that select group type 1 and its title.
                    BaseReplaceFragmentActivity.openFragment(
                        fragment,
                        mActivity,
                        bundleOf(
                            "chat_group_type" to 1,
                            "chat_group_name" to "新人好礼群",
                            "chat_group_is_legal_jump" to true
                        )
                    )
                }
            }
        }
    }

    /**
     * Must be called before updateProgress. It removes any views already in the container, so
     * calling it again replaces the previous widget and references.
     */
    fun attachView(
        activity: Activity?,
        fragment: Fragment,
        container: ViewGroup,
        newbieGroupEnabled: Boolean? = false,
        closeLotteryListener: (type: Int, map: Map<String, Any?>?) -> Unit
    ) {
        this.mActivity = activity
        this.mFragment = fragment
        this.newbieGroupEnabled = newbieGroupEnabled
        closeListener = closeLotteryListener
        // The layout is inflated without a parent, so layout params are supplied when it is added.
        // require throws IllegalArgumentException if the layout root is not a ConstraintLayout.
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_money_withdraw, null)
        require(root is ConstraintLayout) { "root view is not ConstraintLayout!" }
        this.rootLayout = root
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.removeAllViews()
        container.addView(root, layoutParams)

        rootLayout?.apply {
            // Starts hidden until updateProgress reports a positive video_num.
            gone()
            setOnViewClickListener {
                showLotteryWithdraw()
            }
            progressBar = findViewById(R.id.progress)
            progressText = findViewById(R.id.tv_progress_radio)
        }
    }

    /**
     * Same as the full overload, with newbieGroupEnabled fixed to false.
     */
    fun attachView(
        activity: Activity?,
        fragment: Fragment,
        container: ViewGroup,
        closeLotteryListener: (type: Int, map: Map<String, Any?>?) -> Unit
    ) = attachView(activity, fragment, container, false, closeLotteryListener)

    /** The chat group's name for [attachView]. */
    fun init(
        activity: Activity?,
        fragment: Fragment,
        container: ViewGroup,
        newbieGroupEnabled: Boolean? = false,
        closeLotteryListener: (type: Int, map: Map<String, Any?>?) -> Unit
    ) = attachView(activity, fragment, container, newbieGroupEnabled, closeLotteryListener)

    /** The chat group's name for [updateProgress]. */
    fun updateWithdrawTask(progressBean: LotteryProgressBean?) = updateProgress(progressBean)

}
