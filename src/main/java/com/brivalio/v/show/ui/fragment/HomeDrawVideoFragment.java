/*
 * Runs the home short-video screen. It hosts a video pager, shows balances and countdowns from the
 * home-page data loaded by the view model, and plays reward animations, reward dialogs and ads.
 * View-model LiveData observers store results in fields such as homePageBean and circleRedBean,
 * which bindHomeData and the reward handlers then read. A one-second Timer counts down the reward
 * timers and rotates barrage items. Startup popups go one per call through advanceDialogQueue,
 * gated by firstPopupShown, rtaPending, canShowPopup and pendingRed, while ad results arrive over
 * EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.brivalio.v.show.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.NewerSevenSignInBean;
import com.garrilix.common.bean.NoticeBean;
import com.garrilix.common.bean.RedPacketBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.event.PopupEvent;
import com.garrilix.common.event.FullRewardEvent;
import com.garrilix.common.event.RewardAction;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.common.event.YDVerifyEvent;
import com.garrilix.common.helper.RedModeHelper;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.nine_lottery.helper.MoneyWithdrawHelper;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentDrawVideoBinding;
import com.brivalio.v.show.signin.SignInHelper;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog;
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AdErrorCallback;
import unnamed.AdPlaybackManager;
import unnamed.AnimUtils;
import unnamed.DpInitEvent;
import unnamed.DrawPagerHolder;
import unnamed.HandlerUtils;
import unnamed.InterAdListener;
import unnamed.LoadingHelper;
import unnamed.LogUtils;
import unnamed.NumberFormatter;
import unnamed.PermissionManager;
import unnamed.RewardAdListener;
import unnamed.RewardAdRequest;
import unnamed.RewardCircleView;
import unnamed.RewardListener;
import unnamed.SpHelper;
import unnamed.StatisticsTracker;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.ClickGuard;
import unnamed.DelayedTask;

/**
 * Home video fragment that also acts as the RewardListener passed to RewardCircleView; its
 * callbacks switch the red packet status, trigger interstitials on a tick count and request task
 * or initial red packets.
 */
public class HomeDrawVideoFragment extends BaseDbFragment<HomeDrawVideoViewModel, FragmentDrawVideoBinding> implements RewardListener {

    /**
     * Obtained lazily on the first showInterAd call and reused after that.
     */
    private InterFullSinglePresenter interFullPresenter;
    /**
     * Seconds left on the countdown shown while is_view is 1. It is copied from getYbjl_time in
     * bindHomeData and decremented once per timer tick. showYbReward refuses to open while it is
     * negative.
     */
    private int ybCountdown;
    /**
     * Seconds left in the countdown used while is_view is not 1; when it reaches zero the home
     * data is reloaded in mode "0".
     */
    private int cxTimeLeft;
    /**
     * A single ScaleAnimation instance shared by every shakeView call, created on first use.
     */
    private ScaleAnimation scaleAnim;
    /**
     * Ensures advanceDialogQueue requests the sign-in popup at most once; onCreate resets it.
     */
    private boolean signPopShown;
    private HomePageBean homePageBean;
    private HomeCircleRedBean circleRedBean;
    /**
     * Red id taken from circleRedBean when the reward dialog opens. It is cleared once a circle
     * reward has been granted and is passed to submitReward; requestRedReward does nothing while
     * it is empty.
     */
    private String redId;
    private Timer timer;
    /**
     * Counts ticks only while resumed; a barrage is added when the count is a multiple of 15,
     * including tick 0, so the first appears right away.
     */
    private int barrageTick;
    /**
     * Set while a Timer is scheduled, because bindHomeData calls startTimer on every home-page
     * update.
     */
    private boolean timerRunning;
    private MoneyWithdrawHelper moneyWithdrawHelper = new MoneyWithdrawHelper();  //提现助手
    private RewardCircleView redPacketHelper;
    private YbRewardDialogFragment ybRewardDialog;
    private DpRewardDialogFragment dpRewardDialog;
    private SignInHelper signInHelper;
    /**
     * Next position in the tan list; it wraps to 0 once it passes the end.
     */
    private int tanIndex;
    /**
     * Last ad type or reward action requested; onYDVerifyEvent ignores events for any other type.
     */
    private int pendingAdType;
    /**
     * Read once at construction. With a rate of N, onSspTick shows an interstitial on counts 0, N,
     * 2N and so on; a rate of 0 disables it.
     */
    private final int sspCpRate;
    private int sspCount;
    /**
     * Created once in initDpFragment and reused when the DpInitEvent arrives.
     */
    private DrawPagerHolder videoPagerHolder;

    public HomeDrawVideoFragment() {
        // The rate is fixed for the fragment's lifetime; later changes to AdConfig.settings are
        // not picked up.
        sspCpRate = AdConfig.settings.getSsp_cp_rate();
    }




    /**
     * True while the RTA check is outstanding. It stops bindHomeData from starting the popup queue
     * and defers the circle red dialog. Any advanceDialogQueue call clears it.
     */
    private boolean rtaPending = false;
    /**
     * Makes the RTA check run only once, on the first home-data bind with the RTA switch on.
     */
    public boolean rtaChecked = false;
    /**
     * Set by the first advanceDialogQueue call so that the popup event is posted only once.
     */
    public boolean firstPopupShown = false;
    /**
     * Marks a circle red packet that arrived while popups were blocked; the last step of
     * advanceDialogQueue shows it.
     */
    private boolean pendingRed = false;

    // Shows the next pending popup: first popup event, then sign-in popup, then a deferred red packet.
    private void advanceDialogQueue(int source) {
        // Each call site passes its own number, so the log shows which path advanced the queue.
        LogUtils.print("调用位置",source+"");
        // Clearing this here means a circle red that arrives later is shown at once rather than
        // deferred for RTA.
        rtaPending = false;
        // The first call only posts PopupEvent(true) and returns. The later steps need further
        // calls, such as reward event 4 or a dismissed dialog.
        if (!firstPopupShown) {
            firstPopupShown = true;
            EventBus.getDefault().post(new PopupEvent(true));
            return;
        }

        // Blocking popups here makes circleRedLive defer its dialog until onSignInBean receives
        // null or the sign-in closes with type 3.
        if (homePageBean != null && homePageBean.isSign_pop_switch() && !signPopShown) {
            signPopShown = true;
            canShowPopup = false;
            mViewModel.requestSignInPopup();
            return;
        }

        if (pendingRed) {
            pendingRed = false;
            showDpReward();
        }
    }









    private void addBarrage(String sendName, String sendHeadImg) {
        // A barrage is built only for an entry that has a head-image URL.
        if (isActivityGone() || TextUtils.isEmpty(sendHeadImg)) return;
        try {
            View barrageView = View.inflate(mActivity, R.layout.item_barrage, null);
            TextView sendNameTv = barrageView.findViewById(R.id.tvBarrageName);
            CircleImageView headImage = barrageView.findViewById(R.id.imgBarrageHead);
            sendNameTv.setText(sendName);
            // The head_size dimension in pixels is used as the target size so Glide delivers a
            // bitmap of that size.
            int size = (int) getResources().getDimension(R.dimen.head_size);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(sendHeadImg)
                    .error(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>(size, size) {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, Transition<? super Bitmap> transition) {
                            // Checked again because the bitmap arrives asynchronously, after the
                            // view or activity may have gone.
                            if (isActivityGone() || headImage == null || getMDatabind().dmTextureView.getController() == null)
                                return;
                            headImage.setImageBitmap(resource);
                            getMDatabind().dmTextureView.getController().add(barrageView);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Type 0 sets the HTML tip string and type 1 a fixed text; any other type shows the layout's
     * own text.
     */
    private void showRewardTips(final int type) {
        View rewardTipsView = View.inflate(mActivity, R.layout.dialog_reward_tips, null);
        TextView tipsTextTv = rewardTipsView.findViewById(R.id.tipsTextTv);

        if (type == 0) {
            tipsTextTv.setText(Html.fromHtml(getString(R.string.home_reward_tips_des), Html.FROM_HTML_MODE_COMPACT));
        } else if (type == 1) {
            tipsTextTv.setText("看视频得元宝\n立即提现");
        }

        ToastUtils.showView(mActivity, rewardTipsView);
    }



    private void showTaskPopup() {
        if (isActivityGone()) return;
        advanceDialogQueue(14);
    }

    private void showSignIn(NewerSevenSignInBean signInBean) {
        signInHelper.show(
                mActivity,
                this,
                signInBean,
                true,
                (alterType) -> onSignInClosed(alterType));
    }




    /**
     * Returns null where the Kotlin cancel callback expects Unit; cancelling the target dialog
     * moves the popup queue on.
     */
    private Unit onWithdrawCancel() {
        advanceDialogQueue(5);
        return null;
    }

    /**
     * One fly animation pairing addImageView with rewardText inside addAnimLayout; showRewardFlow
     * schedules it eight times for types 0 and 3.
     */
    private void startFlyLeft() {
        AnimUtils.playFly(
                getMDatabind().addImageView,
                getMDatabind().rewardText,
                mActivity,
                getMDatabind().addAnimLayout,
                1.0f);
    }

    private void startFlyRight() {
        AnimUtils.playFly(
                getMDatabind().addYbImageView,
                getMDatabind().subtitleText,
                mActivity,
                getMDatabind().addAnimLayout,
                1.0f);
    }

    /**
     * Runs the left and right fly animations together, for the combined reward type 2.
     */
    private void startFlyBoth() {
        AnimUtils.playFly(
                getMDatabind().addImageView,
                getMDatabind().rewardText,
                mActivity,
                getMDatabind().addAnimLayout,
                1.0f);
        AnimUtils.playFly(
                getMDatabind().addYbImageView,
                getMDatabind().subtitleText,
                mActivity,
                getMDatabind().addAnimLayout,
                1.0f);
    }


    /**
     * Set by onTaskRewardStart and cleared by requestRedReward; taskRedLive checks it to decide
     * between a task-reward status update and a direct reward animation.
     */
    private boolean taskRedPending;
    /**
     * Last flow type, read by the delayed resume task; a flow started within 900 ms replaces it.
     */
    private int lastRewardType;


    /**
     * Plays the reward animation. Type 0 or 3 uses the red layout, type 1 the yb layout, and any
     * other type both. With eight flights 200 ms apart, totalDelay ends at 1600 ms. The content
     * hides at 1600 ms, ad playback resumes at 900 ms, and at 2600 ms the home data reloads and
     * the target layouts shake.
     */
    private void showRewardFlow(final int type) {
        lastRewardType = type;
        getMDatabind().addAnimLayout.setVisibility(View.VISIBLE);
        getMDatabind().addAnimContentLayout.setVisibility(View.VISIBLE);

        int totalDelay = 0;
        if (type == 0 || type == 3) {
            getMDatabind().animRedLayout.setVisibility(View.VISIBLE);
            getMDatabind().animYbLayout.setVisibility(View.GONE);
            if (type == 3) {
                // Type 3, the new-user red, also moves the popup queue on 1600 ms later, when the
                // flights finish.
                getMDatabind().animRedLayout.postDelayed(() -> showTaskPopup(), 1600);
            }
            for (int i = 0; i < 8; i++) {
                getMDatabind().addAnimLayout.postDelayed(() -> startFlyLeft(), totalDelay);
                totalDelay += 200;
            }

        } else if (type == 1) {
            getMDatabind().animRedLayout.setVisibility(View.GONE);
            getMDatabind().animYbLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < 8; i++) {
                getMDatabind().addAnimLayout.postDelayed(() -> startFlyRight(), totalDelay);
                totalDelay += 200;
            }

        } else {
            getMDatabind().animRedLayout.setVisibility(View.VISIBLE);
            getMDatabind().animYbLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < 8; i++) {
                getMDatabind().addAnimLayout.postDelayed(() -> startFlyBoth(), totalDelay);
                totalDelay += 200;
            }
        }

        // totalDelay is now 1600, the moment the last of the eight flights has started.
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                getMDatabind().addAnimContentLayout.setVisibility(View.GONE);
            }
        }, totalDelay);


        // The branch uses the field rather than the parameter. Every type from 0 to 3 resumes
        // playback, and no other type does.
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (lastRewardType == 0 || lastRewardType == 3) {
                    AdPlaybackManager.getInstance().resume();
                } else if (lastRewardType == 1) {
                    AdPlaybackManager.getInstance().resume();
                } else if (lastRewardType == 2) {
                    AdPlaybackManager.getInstance().resume();
                }
            }
        }, 900);

        // Runs 1000 ms after the last flight, so the refreshed balances arrive after the
        // animation.
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                getMDatabind().addAnimContentLayout.setVisibility(View.GONE);
                requestHomeData("0");

                // Only the new-user red shows the withdraw guide, and showWithdrawGuide skips it
                // once the guide has been dismissed.
                if (type == 3) {
                    showWithdrawGuide(true);
                }

                if (type == 0 || type == 3) {
                    shakeView(getMDatabind().redPacketLayout);
                } else if (type == 1) {
                    shakeView(getMDatabind().ybTxLayout);
                } else {
                    shakeView(getMDatabind().redPacketLayout);
                    shakeView(getMDatabind().ybTxLayout);
                }
            }
        }, totalDelay + 1000);
    }

    /**
     * Ignored unless the fragment is resumed, so ad or dialog callbacks that arrive while the
     * screen is away do not restart the pager.
     */
    private void setVideoPlaying(boolean play) {
        if (videoPagerHolder != null && isResumed) {
            videoPagerHolder.setPlaying(play);
        }
    }

    /**
     * Set by reward event 2 and cleared by event 3 or the new-user red. While set, the circle red
     * is deferred and a freshly initialised red packet is not switched to status 1.
     */
    private boolean interruptedByAd;

    /**
     * Action 1 shows the type 1 tip and starts a reward ad with ACTION_CLAIM; its DpRewardEvent
     * later calls claimReward.
     */
    private void onYbRewardClosed(int action) {
        setVideoPlaying(true);
        if (action == 1) {
            showRewardTips(1);
            showRewardAd(RewardAction.ACTION_CLAIM);
        }
    }

    /**
     * Withdraw results come back through onWithdrawResult.
     */
    private void initWithdraw() {
        moneyWithdrawHelper.attachView(
                mActivity, this,
                getMDatabind().moneyWithdrawLayout,
                (code, data) -> onWithdrawResult(code, data));
    }

    /**
     * The dialog is built once and reused. The pager and ad playback pause before it opens, and
     * its close listener restarts the pager.
     */
    private void showYbReward() {
        if (homePageBean == null || isActivityGone() || ybCountdown < 0) return;
        if (ybRewardDialog == null) {
            ybRewardDialog = YbRewardDialogFragment.newInstance();
            ybRewardDialog.setCloseListener(action -> onYbRewardClosed(action));
        }
        if (!ybRewardDialog.isShowing()) {
            setVideoPlaying(false);
            AdPlaybackManager.getInstance().pause();
            ybRewardDialog.show(getChildFragmentManager(),
                    "首页短视频界面",
                    homePageBean.getYbjl_num(), ybCountdown);
        }
    }

    /**
     * Set by onRedPacketReady so that circleRedLive shows the reward dialog instead of treating
     * the bean as a granted reward; cleared when a video reward is submitted.
     */
    private boolean initialRed;

    /**
     * Status -1 makes the helper reload from homePageBean. Status 3 or 4 is reset to 1 when no
     * reward is running; for example, after a task reward sets 4 and home data reloads, the status
     * returns to 1.
     */
    private void updateRedPacket() {
        if (homePageBean == null) return;
        if (redPacketHelper == null) {
            redPacketHelper = new RewardCircleView(mActivity, this);
        }

        if (redPacketHelper.getStatus() == -1) {
            redPacketHelper.initData(homePageBean);
            if (!interruptedByAd && !redEnabled) {
                redPacketHelper.setStatus(1);
            }
        } else {
            if ((!redEnabled && (redPacketHelper.getStatus() == 3 || redPacketHelper.getStatus() == 4))) {
                redPacketHelper.setStatus(1);
            }
        }
    }


    /**
     * Dismissing the withdraw success dialog moves the popup queue on, whatever the confirmed
     * value.
     */
    private Unit onWithdrawDismissed(Boolean confirmed) {
        advanceDialogQueue(4);
        return null;
    }



    /**
     * Called from initView and again when DpInitEvent reports success; attachHost is repeated on
     * each call.
     */
    private void initDpFragment() {
        if (videoPagerHolder == null) {
            videoPagerHolder = new DrawPagerHolder();
        }
        videoPagerHolder.attachHost(this);
        videoPagerHolder.show(getChildFragmentManager(), R.id.drawVideoLay);
    }


    /**
     * Code 1 with options shows "+get_money" and plays reward flow 0. Codes 1 and 2 reload the
     * home data. Any other code only dismisses the loading indicator.
     */
    private Unit onWithdrawResult(Integer code, Map options) {
        LoadingHelper.dismissLoading(mActivity);
        if (code == 1 || code == 2) {
            if (code == 1 && options != null) {
                String money = (String) options.get("get_money");
                mViewModel.goldIncrease().setValue("+" + money);
                showRewardFlow(0);
            }
            requestHomeData("0");
        }
        return null;
    }

    /**
     * Action 1 starts a reward ad with ACTION_VIDEO. Action 2 depends on vedio_type: 0 requests
     * the red now, 1 shows interstitial 1006 and requests it on close, and 2 plays reward video
     * 6000, whose FullRewardEvent finishes the claim. Action 3 shows interstitial 1009 only when
     * ad_type_control is 1.
     */
    private void onDpRewardClick(int action) {
        setVideoPlaying(true);
        if (action == 1) {
            showRewardTips(0);
            showRewardAd(RewardAction.ACTION_VIDEO);
        } else if (action == 2) {
            // circleRedBean is non-null here because the dialog only opens after circleRedLive has
            // stored it.
            if (circleRedBean.getVedio_type() == 0) {
                requestRedReward();
            } else if (circleRedBean.getVedio_type() == 1) {
                showInterAd(1006);
            } else if (circleRedBean.getVedio_type() == 2) {
                showRewardTips(0);
                showRewardVideo(6000);
            }
        } else if (action == 3) {
            if (circleRedBean.getAd_type_control() == 1) {
                showInterAd(1009);
            }
        }
    }

    /**
     * The sign-in icon goes through the same click guard and sign-in popup request as
     * onWithdrawClick.
     */
    private void bindClicks() {
        getMDatabind().signInIcon.setOnClickListener(v -> onWithdrawClick(v));
    }

    /**
     * Type 1 hides the sign-in entry. Type 3 re-enables popups and moves the queue on. Other types
     * change nothing, so popups stay blocked.
     */
    private Unit onSignInClosed(Integer type) {
        if (type == 1) {
            getMDatabind().signInGroup.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            canShowPopup = true;
            advanceDialogQueue(13);
        }
        return null;
    }





    /**
     * Shows the success dialog for the amount; dismissing it moves the popup queue on.
     */
    private Unit onWithdrawSuccess(String amount) {
        WithdrawSuccessDialog.show(
                mActivity, amount, 4, 0, (confirmed) -> onWithdrawDismissed(confirmed));
        return null;
    }

    /**
     * Clearing taskRedPending makes taskRedLive treat the reply as a direct gold reward and play
     * flow 0.
     */
    private void requestRedReward() {
        if (!TextUtils.isEmpty(redId)) {
            taskRedPending = false;
            mViewModel.requestRedPacket(redId);
        }
    }

    /**
     * Mode "0" is used for regular refreshes and mode "1" when the yb countdown runs out.
     */
    private void requestHomeData(String mode) {
        if (!isActivityGone() && mViewModel != null) {
            mViewModel.loadHome(mode);
        }
    }

    /**
     * Scales the view to 110% around its centre over 200 ms, once. fillAfter is left at its
     * default, so the view snaps back afterwards.
     */
    private void shakeView(View target) {
        if (isActivityGone() || target == null) return;
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnim.setRepeatCount(0);
        scaleAnim.setDuration(200);
        target.startAnimation(scaleAnim);
    }

    /**
     * Runs on every homePageLive update. It pushes balances and withdraw texts to the view model,
     * syncs the countdowns, starts the timer, updates the red packet and the sign-in entry,
     * broadcasts a NoticeBean and decides how the popup queue starts.
     */
    private void bindHomeData() {
        if (isActivityGone() || homePageBean == null) return;
        String goldStr = NumberFormatter.format(homePageBean.getGold());
        String ybStr = NumberFormatter.format(homePageBean.getYbgold());
        mViewModel.goldText().setValue(goldStr + homePageBean.getGold_dan_wei());
        mViewModel.ybText().setValue(ybStr + homePageBean.getYbgold_dan_wei());
        mViewModel.viewFlag().setValue(homePageBean.getIs_view() == 1);

        mViewModel.hasTixian().setValue(!TextUtils.isEmpty(homePageBean.getGl_tixian()));
        mViewModel.glTixianText().setValue(TextUtils.isEmpty(homePageBean.getGl_tixian()) ? "" : homePageBean.getGl_tixian());
        mViewModel.hasYbTixian().setValue(!TextUtils.isEmpty(homePageBean.getYb_tixian()));
        mViewModel.ybTixianText().setValue(TextUtils.isEmpty(homePageBean.getYb_tixian()) ? "" : homePageBean.getYb_tixian());
        // A refresh replaces the locally decremented countdown only when the server value differs.
        if (ybCountdown != homePageBean.getYbjl_time()) {
            ybCountdown = homePageBean.getYbjl_time();
        }
        if (cxTimeLeft != homePageBean.getYbjlcx_time()) {
            cxTimeLeft = homePageBean.getYbjlcx_time();
        }
        if (homePageBean.getIs_view() == 1) {
            mViewModel.countdownText().setValue(TimeFormatter.formatTime(ybCountdown));
        }
        // Safe to call on each bind because startTimer returns early while a timer is running.
        startTimer();
        // The red packet appears only when both zqj values are zero or more. Otherwise the helper
        // is destroyed but kept, so a later updateRedPacket reuses the same object.
        if (homePageBean.getZqj_time() >= 0 && homePageBean.getZqj_num() >= 0) {
            updateRedPacket();
        } else {
            if (redPacketHelper != null) {
                redPacketHelper.onDestroy();
            }
        }

        getMDatabind().signInGroup.setVisibility(
                homePageBean.isSign_icon_switch() ? View.VISIBLE : View.INVISIBLE);
        getMDatabind().signInBadge.setText(homePageBean.getSign_total_money() + "元");

        // Null units are sent as empty strings in the NoticeBean.
        String goldUnit = homePageBean.getGold_dan_wei() != null
                ? homePageBean.getGold_dan_wei() : "";
        String ybUnit = homePageBean.getYbgold_dan_wei() != null
                ? homePageBean.getYbgold_dan_wei() : "";
        EventBus.getDefault().post(new NoticeBean(goldStr, ybStr, goldUnit, ybUnit));

        moneyWithdrawHelper.updateProgress(homePageBean.getEw_tx_task());
        // On the first bind with the RTA switch on, either the RTA request runs and onRtaTarget
        // later advances the queue, or, when isRta_is_tx is set, the queue advances at once.
        // Otherwise the queue starts only if the first popup has not been shown and no RTA check
        // is waiting.
        boolean rtaEnabled = AdConfig.settings.isZfb_rta_switch();
        if (!rtaChecked && rtaEnabled) {
            rtaPending = true;
            rtaChecked = true;
            if (!AdConfig.settings.isRta_is_tx()) {
                mViewModel.requestRta();
            } else {
                advanceDialogQueue(8);
            }
        } else if (!firstPopupShown && !rtaPending) {
            advanceDialogQueue(9);
        }
    }

    /**
     * Once KEY_SHOW_TX_GUIDE is stored, both showing and hiding do nothing; hiding stores the key,
     * so the guide can only be shown until it has been dismissed once.
     */
    private void showWithdrawGuide(boolean show) {
        if (SpHelper.getBoolean("KEY_SHOW_TX_GUIDE", false)) return;
        if (show) {
            getMDatabind().txClickAnimation.playAnimation();
            getMDatabind().txClickAnimation.setVisibility(View.VISIBLE);
        } else {
            SpHelper.putBoolean("KEY_SHOW_TX_GUIDE", true);
            getMDatabind().txClickAnimation.cancelAnimation();
            getMDatabind().txClickAnimation.setVisibility(View.GONE);
        }
    }


    /**
     * Adds one barrage per call from the tan list, in order, and wraps the index back to 0 after
     * the last entry.
     */
    private void rotateTanBarrage() {
        if (isActivityGone() || homePageBean == null
                || homePageBean.getTan() == null || homePageBean.getTan().isEmpty()) {
            return;
        }

        try {
            List<HomePageBean.TanBean> tanList = homePageBean.getTan();
            if (tanIndex >= tanList.size()) {
                tanIndex = 0;
            }
            HomePageBean.TanBean tan = tanList.get(tanIndex);
            if (tan != null) {
                addBarrage(tan.getName(), tan.getPic());
                tanIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False while a sign-in popup is requested or open; circleRedLive defers the reward dialog
     * until it is true again.
     */
    private boolean canShowPopup = true;

    /**
     * A null result re-enables popups but does not advance the queue.
     */
    private void onSignInBean(NewerSevenSignInBean bean) {

        if (isActivityGone()) return;

        if (bean != null) {
            showSignIn(bean);
        } else {
            canShowPopup = true;
        }
    }

    /**
     * ClickGuard throttles repeated taps. This path requests the sign-in popup without setting
     * signPopShown, so the queue's own sign-in step can still run.
     */
    private void onWithdrawClick(View v) {
        if (!ClickGuard.isAllowed()) return;
        canShowPopup = false;
        mViewModel.requestSignInPopup();
    }

    /**
     * rewardAdPending stops onResume from reloading home data while the ad covers the screen;
     * onFullRewardEvent clears it.
     */
    private void showRewardVideo(int adType) {
        if (isActivityGone()) return;
        pendingAdType = adType;
        rewardAdPending = true;
        RewardVideoPresenter.getInstance(mActivity).showRewardVideo(mActivity, adType);
    }

    private boolean rewardAdPending;

    /**
     * Schedules a tick every 1000 ms starting immediately. The tick body is passed to
     * HandlerUtils.post instead of running on the Timer's own thread.
     */
    private void startTimer() {
        if (timerRunning) return;
        // Cancels any Timer left over from an earlier run before a new one is created.
        stopTimer();
        timerRunning = true;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.post(new DelayedTask() {
                    @Override
                    public void run() {
                        // The timer stops itself when the screen is gone or no data is loaded; the
                        // next bindHomeData starts it again.
                        if (isActivityGone() || homePageBean == null) {
                            stopTimer();
                            return;
                        }

                        if (isResumed) {
                            if (barrageTick % 15 == 0) {
                                rotateTanBarrage();
                            }
                            barrageTick++;
                        }

                        // With ybCountdown at 2, the first tick shows formatTime(1). The second
                        // tick reaches 0, shows "00:00", clears viewFlag and reloads in mode "1"
                        // 500 ms later.
                        if (ybCountdown > 0 && homePageBean.getIs_view() == 1) {
                            ybCountdown--;
                            mViewModel.countdownText().setValue(TimeFormatter.formatTime(ybCountdown));
                            if (ybCountdown <= 0) {
                                mViewModel.countdownText().setValue("00:00");
                                mViewModel.viewFlag().setValue(false);
                                HandlerUtils.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        requestHomeData("1");
                                    }
                                }, 500);
                            }
                        } else if (cxTimeLeft > 0 && homePageBean.getIs_view() != 1) {
                            cxTimeLeft--;
                            if (cxTimeLeft <= 0) {
                                HandlerUtils.postDelayed(new DelayedTask() {
                                    @Override
                                    public void run() {
                                        requestHomeData("0");
                                    }
                                }, 1000);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Clears timerRunning so that startTimer can schedule a fresh Timer.
     */
    private void stopTimer() {
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }



    /**
     * circleRedBean must be set; both callers reach here only after circleRedLive has stored it.
     * redId is updated before the guards, even when no dialog is shown.
     */
    private void showDpReward() {
        redId = circleRedBean.getRed_id();
        if (mViewModel == null || isActivityGone()) return;
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setCloseListener(action -> onDpRewardClick(action));
        }
        // The pager and ad playback pause and a show event is tracked only when the dialog is not
        // already open.
        if (!dpRewardDialog.isShowing()) {
            setVideoPlaying(false);
            AdPlaybackManager.getInstance().pause();
            StatisticsTracker.getInstance().trackEvent(AppConfig.instance, "zqhongbao_show");
            dpRewardDialog.showDialog(getChildFragmentManager(),
                    "首页短视频界面",
                    circleRedBean);
        }
    }

    /**
     * Builds a reward ad request with type 16000, which is the type onDpRewardEvent accepts,
     * carrying the given action. The listener advances the popup queue only for ACTION_DONE.
     */
    private void showRewardAd(int action) {
        if (isActivityGone()) return;
        pendingAdType = action;
        rewardAdPending = true;
        BestInterFullRewardAdPresenter presenter = BestInterFullRewardAdPresenter.Companion.getInstance(mActivity);
        RewardAdRequest request = new RewardAdRequest(mActivity, 16000);
        request.setParams(action, "", "");
        request.setListener(new RewardAdListener() {
            @Override
            public void onRewardGranted(GoldBean goldBean, String adId) {
            }

            @Override
            public void onRewardVerified(String taskCode) {
                if (action == RewardAction.ACTION_DONE) {
                    advanceDialogQueue(10);
                }
            }
        });
        // On an error the listener is called with a marker code, so an ACTION_DONE request still
        // advances the popup queue when the ad fails.
        presenter.show(mActivity, request.build(), new AdErrorCallback(request) {
            @Override
            public void onError(int errorCode) {
                if (request.getListener() != null) {
                    request.getListener().onRewardVerified("RewardVideoErrorFull");
                }
            }
        });
    }


    /**
     * Binds this fragment and the view model into the layout, then attaches the sign-in helper,
     * click handlers, video pager and withdraw view in that order.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getMDatabind().setFragment(this);
        getMDatabind().setViewModel(mViewModel);
        signInHelper = SignInHelper.Companion.getInstance();
        signInHelper.bindHost(this);
        bindClicks();
        initDpFragment();
        initWithdraw();
    }

    private boolean redEnabled;

    /**
     * Wires every view-model LiveData and shared event stream into the fragment; nothing is
     * observed if the view model is missing.
     */
    @Override
    public void createObserver() {
        if (mViewModel == null || isActivityGone()) return;
        mViewModel.failedLive().observe(getViewLifecycleOwner(), new Observer<FailedTypeBean>() {
            @Override
            public void onChanged(FailedTypeBean failedType) {
                if (TextUtils.equals("requestHomeXiaoERed", failedType.getCallType())
                        || TextUtils.equals("requestHomeCircleRed", failedType.getCallType())) {
                } else if (TextUtils.equals("requestCircleYuanBao", failedType.getCallType())) {
                } else if (TextUtils.equals("requestPageData", failedType.getCallType())) {
                }
            }
        });

        // Each home-page update is stored before bindHomeData runs, because the timer and red
        // packet code read the field.
        mViewModel.homePageLive().observe(getViewLifecycleOwner(), new Observer<HomePageBean>() {
            @Override
            public void onChanged(HomePageBean bean) {
                homePageBean = bean;
                bindHomeData();
            }
        });

        // When initialRed is set, the bean offers a red packet: its dialog is deferred while RTA,
        // an ad or the sign-in popup is active, and shown otherwise. Otherwise the bean is a
        // granted reward: the helper status goes to -1 for a re-init, redId is cleared and flow 2
        // shows gold and yb.
        mViewModel.circleRedLive().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean bean) {
                if (isActivityGone() || bean == null || mViewModel == null) return;
                circleRedBean = bean;

                if (initialRed) {
                    if (rtaPending || interruptedByAd || !canShowPopup) {
                        pendingRed = true;
                    } else {
                        showDpReward();
                    }
                    return;
                }

                if (redPacketHelper != null) {
                    redPacketHelper.setStatus(-1);
                }
                redId = "";

                mViewModel.goldIncrease().setValue("+" + bean.getGold());
                mViewModel.ybIncrease().setValue("+" + bean.getYb());

                showRewardFlow(2);
            }
        });

        // With taskRedPending clear, the bean is a direct reward shown with flow 0. Otherwise the
        // red packet is set to status 4 with the amount, and home data reloads 300 ms later, which
        // returns the status to 1.
        mViewModel.taskRedLive().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean bean) {
                if (isActivityGone() || bean == null || mViewModel == null) return;

                if (!taskRedPending) {
                    if (redPacketHelper != null) {
                        redPacketHelper.setStatus(-1);
                    }
                    mViewModel.goldIncrease().setValue("+" + bean.getGold());
                    showRewardFlow(0);
                    return;
                }

                if (redPacketHelper != null) {
                    redPacketHelper.setStatus(4);
                    redPacketHelper.setRewardAmount(bean.getGold());
                }
                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        requestHomeData("0");
                    }
                }, 300);
            }
        });

        // A yb reward result updates the yb increase text and plays flow 1.
        mViewModel.ybRedLive().observe(getViewLifecycleOwner(), new Observer<HomeCircleRedBean>() {
            @Override
            public void onChanged(HomeCircleRedBean bean) {
                if (isActivityGone() || bean == null || mViewModel == null) return;
                mViewModel.ybIncrease().setValue("+" + bean.getYb());
                showRewardFlow(1);
            }
        });

        // Event 0 starts an ACTION_DONE reward ad, 1 refreshes the red, 2 marks an ad interruption
        // and pauses the pager, 3 clears it, resumes and advances the queue, and 4 only advances
        // the queue.
        AppKT.Companion.rewardEvent().observeInActivity(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer event) {
                if (isActivityGone() || mViewModel == null) return;

                if (event == 0) {
                    showRewardAd(RewardAction.ACTION_DONE);
                } else if (event == 1) {
                    mViewModel.refreshRed();
                } else if (event == 2) {
                    interruptedByAd = true;
                    setVideoPlaying(false);
                } else if (event == 3) {
                    interruptedByAd = false;
                    setVideoPlaying(true);
                    advanceDialogQueue(1);
                } else if (event == 4) {
                    advanceDialogQueue(2);
                }
            }
        });

        // A null bean still advances the queue so startup popups do not stall; a real bean clears
        // the ad interruption, stores KEY_NEW_USER_RED and plays flow 3.
        mViewModel.newUserRedLive().observe(getViewLifecycleOwner(), new Observer<RedPacketBean>() {
            @Override
            public void onChanged(RedPacketBean bean) {
                if (isActivityGone() || mViewModel == null || bean == null) {
                    advanceDialogQueue(3);
                    return;
                }

                interruptedByAd = false;
                setVideoPlaying(true);

                SpHelper.putBoolean("KEY_NEW_USER_RED", true);

                mViewModel.goldIncrease().setValue("+" + bean.getHongbao_gold());
                showRewardFlow(3);
            }
        });

        // Action 1 dismisses the withdraw guide for good through showWithdrawGuide(false).
        AppKT.Companion.signInEvent().observeInActivity(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer action) {
                if (isActivityGone()) return;

                if (action == 1) {
                    showWithdrawGuide(false);
                }
            }
        });

        mViewModel.signInLive().observe(this, bean -> onSignInBean(bean));
        mViewModel.withdrawLive().observe(this, target -> onRtaTarget(target));
    }

    /**
     * If either the target flag or the config says so, the withdraw dialog opens and both its
     * success and cancel paths advance the queue later. A negative or null result advances the
     * queue at once.
     */
    private void onRtaTarget(RtaIsTargetBean target) {
        if (isActivityGone()) return;
        if (target != null) {
            if (Boolean.TRUE.equals(target.isIs_target()) || AdConfig.settings.isIs_rta_target()) {
                TargetWithdrawDialog.show(
                        mActivity,
                        amount -> onWithdrawSuccess(amount),
                        () -> onWithdrawCancel());
            } else {
                advanceDialogQueue(6);
            }
        } else {
            advanceDialogQueue(7);
        }
    }

    /**
     * The pager pauses while the interstitial shows and resumes on error or close; only ad type
     * 1006 requests the red reward on close.
     */
    private void showInterAd(final int adType) {
        if (interFullPresenter == null) {
            interFullPresenter = InterFullSinglePresenter.Companion.getInstance(mActivity);
        }
        interFullPresenter.showAd(adType, new InterAdListener() {
            @Override
            public void onAdError() {
                setVideoPlaying(true);
            }

            @Override
            public void onAdShow() {
                setVideoPlaying(false);
            }

            @Override
            public void onAdClose() {
                setVideoPlaying(true);
                if (adType == 1006) {
                    requestRedReward();
                }
            }
        }, mActivity);
    }

    /**
     * Registers with EventBus before super.onCreate; onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        signPopShown = false;
        EventBus.getDefault().register(HomeDrawVideoFragment.this);
        super.onCreate(savedInstanceState);
    }

    /**
     * A successful DpInitEvent attaches the pager again, for the case where it was not ready
     * during initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDPInitEvent(DpInitEvent event) {
        if (event != null && event.isSuccess()) {
            initDpFragment();
        }
    }

    private boolean isResumed;

    /**
     * Stops the timer and releases the red packet helper, the pager, the EventBus registration and
     * the shared ad playback.
     */
    @Override
    public void onDestroy() {
        stopTimer();
        if (redPacketHelper != null) {
            redPacketHelper.onDestroy();
        }
        super.onDestroy();
        if (videoPagerHolder != null && videoPagerHolder.getPager() != null) {
            videoPagerHolder.getPager().onDestroy();
        }
        EventBus.getDefault().unregister(HomeDrawVideoFragment.this);
        AdPlaybackManager.getInstance().release();
    }


    public void setRedModeOn() {
        // Both methods set the same default mode and differ only in the flag value: 1 here and 0
        // in setRedModeOff.
        AppKTKt.getAppViewModel().getModeLive().setValue(RedModeHelper.getDefaultMode());
        AppKTKt.getAppViewModel().getFlagLive().setValue(1);
    }

    public void setRedModeOff() {
        AppKTKt.getAppViewModel().getModeLive().setValue(RedModeHelper.getDefaultMode());
        AppKTKt.getAppViewModel().getFlagLive().setValue(0);
    }

    public void onYbRewardClick() {
        showYbReward();
    }

    /**
     * Handles only reward events of type 16000. ACTION_VIDEO ends the initial-red phase and
     * submits the reward with redId, ACTION_CLAIM claims it and ACTION_DONE refreshes the red. Any
     * event of that type clears rewardAdPending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        if (isActivityGone() || mViewModel == null) return;
        if (event != null && event.getType() == 16000) {
            if (event.getAction() == RewardAction.ACTION_VIDEO) {
                initialRed = false;
                mViewModel.submitReward(event.getRewardId(), redId);
            } else if (event.getAction() == RewardAction.ACTION_CLAIM) {
                mViewModel.claimReward(event.getRewardId());
            } else if (event.getAction() == RewardAction.ACTION_DONE) {
                mViewModel.refreshRed();
            }
            rewardAdPending = false;
        }
    }

    /**
     * Handles results of reward video 6000 started by showRewardVideo. Type 2 submits the reward
     * with redId; any other type requests the red packet directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFullRewardEvent(FullRewardEvent event) {
        if (event != null && event.getCode() == 6000) {
            if (event.getType() == 2) {
                initialRed = false;
                mViewModel.submitReward(event.getRewardId(), redId);
            } else {
                requestRedReward();
            }
            rewardAdPending = false;
        }
    }

    /**
     * Passes hidden-state changes on to the pager, which is not notified by itself.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (videoPagerHolder != null && videoPagerHolder.getPager() != null) {
            videoPagerHolder.getPager().onHiddenChanged(hidden);
        }
    }

    /**
     * Pauses the pager while verification for the pending ad type is unfinished and resumes it
     * when it finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onYDVerifyEvent(YDVerifyEvent verifyEvent) {
        if (verifyEvent != null && verifyEvent.adType == pendingAdType) {
            setVideoPlaying(!verifyEvent.finished);
        }
    }


    /**
     * isResumed is cleared first, so callbacks that arrive after this point cannot restart the
     * pager through setVideoPlaying.
     */
    @Override
    public void onPause() {
        isResumed = false;
        if (redPacketHelper != null) {
            redPacketHelper.hideView();
        }
        super.onPause();
        setVideoPlaying(false);
        if (getMDatabind().dmTextureView.getController() != null) {
            getMDatabind().dmTextureView.getController().pause();
        }
    }

    /**
     * Only request code 39321 is forwarded to PermissionManager together with the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 39321) {
            PermissionManager.Companion.onResult(mActivity, this, grantResults);
        }
    }

    /**
     * isResumed is set before setVideoPlaying(true) so the call takes effect. Home data reloads
     * unless a reward ad is still pending.
     */
    @Override
    public void onResume() {
        isResumed = true;
        if (!rewardAdPending)
            requestHomeData("0");
        if (redPacketHelper != null) {
            redPacketHelper.attach(mActivity);
        }
        super.onResume();
        setVideoPlaying(true);
        if (getMDatabind().dmTextureView.getController() != null) {
            getMDatabind().dmTextureView.getController().resume();
        }
    }

    /**
     * Ends the running reward: the red packet returns to status 1 and updateRedPacket may reset
     * statuses 3 and 4 again.
     */
    @Override
    public void onRewardFinished() {
        if (redPacketHelper != null) {
            redEnabled = false;
            redPacketHelper.setStatus(1);
        }
    }

    @Override
    public void onRewardPreload() {
        mViewModel.refreshCircle();
    }

    /**
     * While redEnabled is true, updateRedPacket leaves the status alone.
     */
    @Override
    public void onRewardStarted() {
        if (redPacketHelper != null) {
            redEnabled = true;
            redPacketHelper.setStatus(0);
        }
    }

    /**
     * With a rate of 3, counts 0, 3 and 6 show interstitial 1005; the count advances on every
     * allowed tick.
     */
    @Override
    public void onSspTick() {
        if (isActivityGone() || !AdConfig.settings.isSsp_cp_switch()) return;
        if (sspCpRate != 0 && sspCount % sspCpRate == 0) {
            showInterAd(1005);
        }
        sspCount++;
    }

    /**
     * Marks the next red packet reply as a task reward, which taskRedLive shows as status 4.
     */
    @Override
    public void onTaskRewardStart() {
        taskRedPending = true;
        mViewModel.requestRedPacket("0");
    }

    /**
     * Only while resumed: it sets initialRed so that circleRedLive shows the reward dialog, then
     * submits the initial reward.
     */
    @Override
    public void onRedPacketReady() {
        if (isResumed) {
            initialRed = true;
            mViewModel.submitReward("0.9", "0");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }
}
