/*
 * Shows the result of a gold reward in a dialog whose root stays hidden, with loading on, until
 * data arrives. initView finds the views and reads the cached gold total. When pageName is set, it
 * also creates a view model, asks it for withdraw-coin data in mode 1 or 2, and sends each update
 * to updateWithdrawInfo. onFetchGoldSuccess and onFetchGoldFail override base-class callbacks;
 * both data paths fill the reward text, money text and progress bar, then reveal the root and end
 * loading. Either button dismisses through dismissAndReport, then tells the GoldDialogListener to
 * continue or close.
 */
package com.garrilix.nine_lottery.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garrilix.base.dialog.BaseYDDialogFragment;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.event.GoldDialogEvent;
import com.garrilix.common.event.RefreshGoldEvent;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.nine_lottery.R;
import com.garrilix.nine_lottery.bean.WithdrawCoinBean;
import com.garrilix.nine_lottery.viewmodel.YunDongCoinViewModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.DelayedTask;
import unnamed.FloatWindowEvent;
import unnamed.HandlerUtils;
import unnamed.LogUtils;
import unnamed.NumberHelper;
import unnamed.PageTracker;
import unnamed.SpHelper;
import unnamed.StatisticsManager;
import unnamed.ToastUtils;

/**
 * 金币结果
 */
public class NineLotteryGoldDialogFragment extends BaseYDDialogFragment implements View.OnClickListener {

    private FrameLayout tagLayout;
    private GoldDialogListener listener;
    private TextView tagView;
    private TextView goldView;//金币数量
    private TextView doubleBtnView;//底部按钮
    private String userGoldKeyValue;//我一共有*
    private String type;
    private YunDongCoinViewModel viewModel;

    /**
     * These flags are read in initView and onClick, so set both before the view is created. Either
     * one hides the double badge and tag, requests withdraw mode 2, and makes the bottom button
     * close instead of continue.
     */
    public boolean isExtraVideoResult;//是否是额外视频的金币返回
    public boolean isContinue;//是否是继续赚钱模式

    private ImageView doubleImageView;//双倍图片
    private TextView userGoldView;//我一共有*
    private TextView userMoneyView;//我一共有*元

    @Override
    protected void initView(View view) {
        PageTracker.register(PageTracker.getInstance());
        pageTitle = "运动红包-领金币";
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        // Stays hidden until onFetchGoldSuccess or updateWithdrawInfo has filled the content.
        rootView.setVisibility(View.GONE);
        tag = "JLGoldDialogFragment";


        goldView = view.findViewById(R.id.goldTv);
        doubleBtnView = view.findViewById(R.id.doubleBtnIv);
        doubleImageView = view.findViewById(R.id.ivDouble);
        closeImageView = view.findViewById(R.id.closeIv);
        userMoneyView = view.findViewById(R.id.userMoneyTv);
        tagLayout = view.findViewById(R.id.tagLay);
        tagView = view.findViewById(R.id.tagTv);

        // The cached total is kept as a string with default "0"; onFetchGoldSuccess adds each new
        // reward to it and writes it back.
        userGoldKeyValue = SpHelper.instance.getString("KEY_USER_GOLD", "0");
        type = "withdraw_coin";

        if (isExtraVideoResult || isContinue) {
            doubleImageView.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        } else {
            doubleImageView.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
        }

        if (pageName != null) {
            if (viewModel == null) {
                viewModel = new YunDongCoinViewModel();
            }
            if ("jlvideo".equals(type)) {
                type = "video";
            }
            if (isExtraVideoResult || isContinue) {
                // Mode 2 is for extra-video or continue results and mode 1 for a normal reward,
                // both under the nine_lottery source.
                viewModel.requestWithdrawCoin(2, "nine_lottery");
            } else {
                viewModel.requestWithdrawCoin(1, "nine_lottery");
            }
        }

        // Observes with the view lifecycle, so withdraw updates stop once the view is destroyed.
        // Without a pageName no view model was made, and the gold comes from the base's claim.
        if (viewModel != null) viewModel.getWithdrawCoinLiveData().observe(getViewLifecycleOwner(), new Observer<WithdrawCoinBean>() {
            @Override
            public void onChanged(WithdrawCoinBean withdrawCoinBean) {
                updateWithdrawInfo(withdrawCoinBean);
            }
        });

        closeImageView.setOnClickListener(this);
        doubleBtnView.setOnClickListener(this);
        // Loading stays on until a success path or onFetchGoldFail turns it off.
        setLoading(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nine_lottery_random_gold_result;
    }

    /**
     * The bundle is left empty; modes and the listener are set afterwards through the public flags
     * and setListener.
     */
    public static NineLotteryGoldDialogFragment newInstance() {
        NineLotteryGoldDialogFragment fragment = new NineLotteryGoldDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses first and always ends with onClose.
        if (v.getId() == R.id.closeIv) {
            dismissAndReport();//立即关闭
            if (listener != null) {
                listener.onClose();
            }
        } else if (v.getId() == R.id.doubleBtnIv) {
            dismissAndReport();//立即关闭
            Log.e("zhangsan", "isContinue:" + isContinue);
            Log.e("zhangsan", "isExtraVideoResult:" + isExtraVideoResult);
            // A normal reward, with both flags false, leads to onContinue; a continue or
            // extra-video result leads to onClose. The click statistic is recorded in either case,
            // after the dismissal.
            if (!isContinue && !isExtraVideoResult) {
                if (listener != null) {
                    listener.onContinue();
                }
            } else {
                if (listener != null) {
                    listener.onClose();
                }
            }
            StatisticsManager.getInstance().onEvent(pageName, "count_click_jb_double");
        }
    }

    public void setListener(GoldDialogListener listener) {
        this.listener = listener;
    }

    public interface GoldDialogListener {
        void onContinue();

        void onClose();
    }

    /**
     * Posts events before dismissing: FloatWindowEvent(true) undoes the false posted in onResume,
     * then a GoldDialogEvent of the dialog type follows.
     */
    private void dismissAndReport() {
        EventBus.getDefault().post(new FloatWindowEvent(true));
        EventBus.getDefault().post(new GoldDialogEvent(true, GoldDialogEvent.TYPE_DIALOG));
        super.dismissFragment(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new FloatWindowEvent(false));//隐藏悬浮窗
    }

    @Override
    public void onFetchGoldFail(String errMsg) {
        // Loading is cleared first, even when the fragment is detaching and the method returns
        // early.
        setLoading(false);
        if (isDetachedOrFinishing()) {
            return;
        }
        // The "done" message only adds a toast; the dialog is still dismissed below if it is
        // showing, and the base handler still runs.
        if ("done".equals(errMsg)) {
            ToastUtils.showShort("今日任务已全部完成，请明天再来");
        }
        if (isShowing) {
            dismissAndReport();//立即关闭
        }
        Log.e(tag, "onFetchGoldFail errMsg = " + errMsg + " mType = " + type + " isShowing = " + isShowing);
        super.onFetchGoldFail(errMsg);

    }


    @Override
    public void onFetchGoldSuccess(final GoldBean goldBean, String msg) {
        // Every step below writes into the dialog's views. A result that arrives while the dialog
        // is detaching, hidden, not added or without a root is therefore dropped.
        if (isDetachedOrFinishing() || !isShowing || !isAdded() || rootView == null) {
            return;
        }
        //获取金币成功
        if (goldBean == null) {
            return;
        }
        float gold = goldBean.getGold();
        LogUtils.debug(tag, "onFetchGoldSuccess gold = " + gold + " , msg = " + msg);
        // A "local" or "double" result sets fixed button text and hides the double image; any
        // other msg is kept in goldMsg.
        if ("local".equals(msg) || "double".equals(msg)) {
            if (doubleBtnView != null) {
                doubleBtnView.clearAnimation();
                doubleBtnView.setText("开心收下");
                doubleImageView.clearAnimation();
                doubleImageView.setVisibility(View.GONE);
            }
        } else {
            goldMsg = msg;
        }
        // Adds the reward to the cached total and truncates: "120" plus 30.6 gives 150.6, stored
        // as "150".
        int userGold = (int) (NumberHelper.toInt(userGoldKeyValue) + gold);
        SpHelper.instance.putString("KEY_USER_GOLD", String.valueOf(userGold));//缓存
        //界面更新
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshGoldEvent());//金币更新
            }
        }, 300);

        //奖励提示赋值
        if (TextUtils.isEmpty(goldBean.getReward_text())) {
            // With no reward_text, the dialog_gold string shows the truncated gold, so 30.6
            // appears as "30". Otherwise the bean's HTML is used, and a parse failure leaves the
            // earlier text in place.
            goldView.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + (int) gold)));
        } else {
            try {
                goldView.setText(Html.fromHtml(goldBean.getReward_text()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Whether or not this block runs, the direct userMoneyTv write after it sets the money
        // value with a currency suffix appended, and that text is what stays on screen.
        if (userGoldView != null && userMoneyView != null) {
            userGoldView.setText(String.valueOf(userGold));
            userMoneyView.setText(getString(R.string.dialog_user_money, "" + goldBean.getUser_money()));
        }

        ((TextView) rootView.findViewById(R.id.userMoneyTv)).setText(goldBean.getUser_money() + "元");
        //赋值进度条
        final int progress = goldBean.getJindu_num();
        final StripeProgressBar progressBar = rootView.findViewById(R.id.progress);

        // Posted to the bar's queue, so it runs on the UI thread after the current work. Max 100
        // makes jindu_num a percentage, so 45 fills 45 of 100; the index view is then widened to
        // the width the bar reports.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax(100);
          /*设置进度*/
                progressBar.setProgress(progress);
                final View progressIndexView = rootView.findViewById(R.id.progressIndexView);
                final ViewGroup.LayoutParams layoutParams = progressIndexView.getLayoutParams();
         /*动态设置progressIndexView宽度*/
                progressBar.getProgressBarWidth(new StripeProgressBar.StripeProgressBarListener() {
                    @Override
                    public void getProgressBarWidth(int width) {
                        // A view without layout params keeps its width.
                        if (layoutParams != null) {
                            layoutParams.width = width;
                            progressIndexView.setLayoutParams(layoutParams);
                        }
                    }
                });

            }
        });


        // Revealed only now that the reward, money and progress have been set.
        rootView.setVisibility(View.VISIBLE);

        setLoading(false);
    }


    /**
     * 展示提现金币信息
     */
    private void updateWithdrawInfo(WithdrawCoinBean goldBean) {
        // A null bean changes nothing and leaves the loading state on.
        if (goldBean == null) {
            return;
        }
        //奖励提示赋值
        tagView.setText(goldBean.getJiaobiao_text());
        // The button text, like the badge text above, comes straight from the bean.
        doubleBtnView.setText(goldBean.getBtn_text());
        // Unlike onFetchGoldSuccess, this path does not add to the cached KEY_USER_GOLD total; the
        // bean carries its own user gold and money.
        final int gold = goldBean.getGold();
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshGoldEvent());//金币更新
            }
        }, 300);
        // Same rule as the other path, but gold is already an int, so no truncation happens.
        if (TextUtils.isEmpty(goldBean.getReward_text())) {
            goldView.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + gold)));
        } else {
            try {
                goldView.setText(Html.fromHtml(goldBean.getReward_text()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userGoldView != null && userMoneyView != null) {
            userGoldView.setText(String.valueOf(goldBean.getUserGold()));
            userMoneyView.setText(getString(R.string.dialog_user_money, goldBean.getUserMoney().toString()));
        }
        ((TextView) rootView.findViewById(R.id.userMoneyTv)).setText(goldBean.getUserMoney().toString() + "元");
        //赋值进度条
        final int progress = goldBean.getJindu_num();
        final StripeProgressBar progressBar = rootView.findViewById(R.id.progress);

        // Same progress and index-width steps as in onFetchGoldSuccess.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax(100);
          /*设置进度*/
                progressBar.setProgress(progress);
                final View progressIndexView = rootView.findViewById(R.id.progressIndexView);
                final ViewGroup.LayoutParams layoutParams = progressIndexView.getLayoutParams();
         /*动态设置progressIndexView宽度*/
                progressBar.getProgressBarWidth(new StripeProgressBar.StripeProgressBarListener() {
                    @Override
                    public void getProgressBarWidth(int width) {
                        if (layoutParams != null) {
                            layoutParams.width = width;
                            progressIndexView.setLayoutParams(layoutParams);
                        }
                    }
                });

            }
        });


        // Shown only after the withdraw data is in, and then loading ends.
        rootView.setVisibility(View.VISIBLE);

        setLoading(false);
    }
}
