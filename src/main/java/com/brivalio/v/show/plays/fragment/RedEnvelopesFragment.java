/*
 * Runs a red-envelope screen. It opens envelopes, plays the ads that release their awards, and
 * carries a two-step withdrawal through account binding, phone verification and captcha checks.
 * The presenter supplies the content view and does the network work, and it reports back through
 * the HongBaoView and WithdrawView methods implemented here. EventBus events (WatchVideoEvent, the
 * verify events and UserVerifyEvent) resume the flows that an ad or a verification paused. The
 * fields hongBao, withdrawInfo, withdrawStep and doubleRewardClicked are shared across these
 * callbacks, so each must be set before the event that reads it arrives.
 */
package com.brivalio.v.show.plays.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean;
import com.garrilix.common.bean.redenvelope.GlobBean;
import com.garrilix.common.bean.redenvelope.HongBaoBean;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.event.UserVerifyEvent;
import com.garrilix.common.event.WatchVideoEvent;
import com.garrilix.common.event.YiDunPhoneVerifyEvent;
import com.garrilix.common.event.YiDunVerifyEvent;
import com.garrilix.common.helper.ToastHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;
import com.brivalio.v.show.plays.dialog.SportRedDialogFragment;
import com.garrilix.common_ui.dialog.MakePaymentDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlipayBinder;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.DoubleRewardRequest;
import unnamed.FullScreenAdListener;
import unnamed.HongBaoView;
import unnamed.HttpCallback;
import unnamed.LogUtils;
import unnamed.LoginManagerHolder;
import unnamed.PopupHelper;
import unnamed.RedCouponRequest;
import unnamed.RedEnvelopesPresenter;
import unnamed.RewardVideoAdListener;
import unnamed.RewardVideoCallback;
import unnamed.RewardVideoRequest;
import unnamed.ScreenUtils;
import unnamed.SpUtils;
import unnamed.StatAgent;
import unnamed.ToastUtils;
import unnamed.WithdrawView;

public class RedEnvelopesFragment extends BaseFragment implements HongBaoView, WithdrawView {
    /**
     * Created in onCreateView, so it is null before the view exists; onVisible, onDestroy and the
     * HTTP callbacks check for that.
     */
    private RedEnvelopesPresenter presenter;
    private View rootView;
    private Activity activity;
    /**
     * Fetched lazily on the first playRewardVideo call and reused after that.
     */
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    /**
     * The envelope last passed to onHongBaoSelected. Ad-close handlers, video events and
     * onEnvelopeAward all read its id, so they depend on a selection having happened first.
     */
    private HongBaoBean hongBao;
    private AlipayBinder alipayBinder;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Built on the first showCaptcha call and reused for every later captcha run.
     */
    private CaptchaListener captchaListener;

    /**
     * Null until onWithdrawInfoLoaded. Its bind and verify flags are changed in place as each
     * check passes, so that the next submitWithdraw call moves past that gate.
     */
    private EnvelopeWithdrawInfoBean withdrawInfo = null;
    /**
     * Either 1 or 2. It is sent to presenter.withdraw as a string ("1" or "2"), and a fresh
     * withdrawInfo resets it to 1.
     */
    private int withdrawStep = 1;

    /**
     * Passed to RedCouponResultDialog. It is false for a plain claim and true after the
     * double-reward video.
     */
    private boolean doubleRewardClicked = false;
    /**
     * Kept so the same dialog instance is reused and is not stacked while it is showing.
     */
    private SportRedDialogFragment sportRedDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so each registration point
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured once here; the ad, dialog and permission methods later return early when it is
        // null.
        activity = getActivity();
        // onDestroyView unregisters, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initImmersionBar();

        // The presenter must be created before getRootView is called. If it returns no view, the
        // inflated frame is returned empty.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_tool_red_envelopes, container, false);
        presenter = new RedEnvelopesPresenter(activity, this, this);
        presenter.onCreate(savedInstanceState);
        alipayBinder = new AlipayBinder(activity, this);

        // Preloads with the same "ToolRedEnvelopesFragment" tag that authLogin and cancelAuth use
        // later.
        initOneKeyAuth();

        rootView = presenter.getRootView();
        if (rootView != null) {
            root.addView(rootView);
        }
        return root;
    }

    public static RedEnvelopesFragment newInstance(boolean hideBack) {
        Bundle args = new Bundle();
        args.putBoolean("hideBack", hideBack);
        RedEnvelopesFragment fragment = new RedEnvelopesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHongBaoSelected(HongBaoBean hongBao) {
        // Stored before openHongBao runs, because the award and ad callbacks that follow read this
        // field.
        this.hongBao = hongBao;
        StatAgent.get().onEvent(AppConfig.instance, "hongbao_click");
        presenter.openHongBao();
    }

    /**
     * Walks the withdrawal gates in a fixed order: binding, then phone verification, then the
     * presenter request for the current step. Each gate returns early; the matching success
     * handler clears the flag and calls this method again. The captcha gate is not checked here
     * but in onWithdrawResult after step 1.
     */
    private void submitWithdraw() {
        if (withdrawInfo == null) {
            return;
        }

        if (!withdrawInfo.getBind_zfb()) {
            alipayBinder.bind();
            return;
        }

        // Boolean.TRUE.equals treats a null flag as false, so a missing value skips phone
        // verification.
        if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_phone())) {
            requestPhonePermission();
            return;
        }

        presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(),
                "0", withdrawStep + "");
    }

    /**
     * Precondition: withdrawInfo is non-null, because it is read without a check below. The only
     * caller, onWithdrawResult, has already used it.
     */
    private void showCaptcha() {
        AppConfig.instance.setCaptchaOpened(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType closeType) {
                    LogUtils.log("ToolRedEnvelopesFragment", "Guide 8874 onClose 用户关闭验证码 ");

                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify result = $result validate = $validate msg = $msg");
                    // A non-empty validate token is sent, together with the captcha id, to
                    // presenter.verifyCaptcha. An empty one is reported to the presenter as a
                    // failure.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify 验证成功 ");
                        if (withdrawInfo != null) {
                            presenter.verifyCaptcha(validate,
                                    withdrawInfo.getTixian_gui_ze().getCaptcha_id());
                        }
                    } else {
                        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify 验证失败 ");
                        presenter.onCaptchaFailed();
                    }
                }
            };
        }

        // With an empty captcha id, no captcha is configured and nothing else happens in this
        // method.
        String captchaId = withdrawInfo.getTixian_gui_ze().getCaptcha_id();
        Boolean isModeCaptcha = withdrawInfo.getTixian_gui_ze().is_verify_captcha();
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha");
            // The only caller reaches here when is_verify_captcha is true, so MODE_CAPTCHA is
            // selected. Any other value picks the no-sense mode.
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(Boolean.TRUE.equals(isModeCaptcha) ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener).timeout(10000)
                    .debug(AppConfig.instance.isDebugMode())
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }


    private void showPaymentDialog(String money) {
        // Skips the dialog once the activity or fragment is gone, because the popup needs a live
        // activity.
        if (activity == null || isFragmentUnavailable()) {
            return;
        }
        // A null or empty amount is shown as "0.00".
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        XPopup.Builder builder = PopupHelper.newBuilder(activity);
        // The popup may fill the whole screen over a dark, mostly opaque shadow (alpha cc in the
        // ARGB string).
        builder.maxWidth(ScreenUtils.getScreenWidth(activity));
        builder.maxHeight(ScreenUtils.getScreenHeight(activity));
        builder.shadowBgColor(Color.parseColor("#cc000000"));
        BasePopupView popupView = new MakePaymentDialog(activity, money, 0, "开心收下", "同城红包群提现打款",
                true, 1, "", false, this::onPaymentConfirm);
        builder.asCustom(popupView);
        popupView.show();
    }

    private Unit onPaymentConfirm(Integer type) {
        // Types 0 and 1 both show interstitial 1009; any other type returns without an ad. Null is
        // returned where the Kotlin callback expects Unit.
        if (type == 1 || type == 0) {
            showInterstitialAd(1009);
        }
        return null;
    }

    private Unit onLoginAuthResult(String token, String errorMsg) {
        // Drops an auth result that arrives after the fragment is no longer usable, so the
        // presenter is not called on a dead screen.
        if (isFragmentUnavailable()) {
            return null;
        }

        presenter.loginWithAuth(token, errorMsg);
        return null;
    }

    private void initOneKeyAuth() {
        LoginManagerHolder.Companion.get().preloadAuth(
                activity, false, "ToolRedEnvelopesFragment");
    }

    /**
     * The award is requested only from onAdClose. An error or a plain show does nothing, so no
     * award is fetched unless the ad is closed.
     */
    private void showFullScreenAd() {
        if (activity == null) {
            return;
        }
        FullScreenPresenter.Companion.get(activity).showAd(10006, new FullScreenAdListener() {
            @Override
            public void onAdClose() {
                presenter.fetchAward(hongBao.getHongbao_id());
            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onAdShow() {

            }
        }, activity);
    }

    private void showInterstitialAd(int adPosition) {
        // Fire-and-forget: nothing here observes whether the interstitial was shown.
        InterFullSinglePresenter.Companion.getInstance(activity)
                .showInterFull(adPosition, activity);
    }

    /**
     * True when the activity is missing, finishing or destroyed, or when the fragment is not added
     * or is detached. HTTP callbacks use it because they can arrive after any of these.
     */
    private boolean isActivityUnavailable() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || !isAdded()
                || isDetached();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPhonePermission() {
        // On API 30 and above the phone-number permission is checked; on older versions the
        // phone-state permission is checked. If the check throws, the exception is printed and the
        // list stays empty, so the code goes straight to authLogin.
        List<String> permissions = new ArrayList<>();
        if (activity == null) {
            return;
        }
        String readPhonePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Manifest.permission.READ_PHONE_NUMBERS
                : Manifest.permission.READ_PHONE_STATE;
        try {
            if (ContextCompat.checkSelfPermission(activity, readPhonePermission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(readPhonePermission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the permission is already granted, auth starts now. Otherwise the request uses code
        // 1000, and onRequestPermissionsResult starts auth.
        if (permissions.size() == 0) {
            LoginManagerHolder.Companion.get().authLogin(
                    activity, this::onLoginAuthResult, "ToolRedEnvelopesFragment");
        } else {
            requestPermissions(permissions.toArray(new String[0]), 1000);
        }
    }

    /**
     * Same handling as onLoginAuthResult; this is the callback used when auth starts after the
     * permission prompt.
     */
    private Unit onLoginAuthResultAfterPermission(String token, String errorMsg) {
        if (isFragmentUnavailable()) {
            return null;
        }

        presenter.loginWithAuth(token, errorMsg);
        return null;
    }

    /**
     * Claims the envelope with the given id. On success it shows the result dialog and then
     * refreshes that envelope through the presenter. A null body returns silently; errors are
     * shown as a toast.
     */
    private void fetchRedCouponReward(String id) {
        new RedCouponRequest(new HttpCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean globBean, int code) {
                // If activity is invalid or null, do nothing
                if (isActivityUnavailable()) {
                    return;
                }
                if (globBean == null) {
                    return;
                }
                // The first dialog action plays the double-reward video (type 20070). The second
                // shows interstitial 1008.
                RedCouponResultDialog.show(activity, doubleRewardClicked, globBean.getList(),
                        () -> {
                            RewardVideoParam param = new RewardVideoParam();
                            param.setPosition(AdPosition.DOUBLE_REWARD);
                            param.setType(20070);
                            playRewardVideo(param);

                            return null;
                        },
                        () -> {
                            showInterstitialAd(1008);
                            return null;
                        }
                );

                if (presenter != null) {
                    presenter.refreshHongBao(id);
                }
            }

            @Override
            public void onError(String message, int code) {
                // If activity is invalid or null, do nothing
                if (isActivityUnavailable()) {
                    return;
                }
                ToastUtils.show(message);
            }
        }).execute(id);
    }

    /**
     * Works like fetchRedCouponReward, but records a stat event and gives the dialog's first
     * action no behaviour, since the reward has already been doubled.
     */
    private void fetchDoubleReward(String id) {
        new DoubleRewardRequest(new HttpCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean globBean, int code) {
                if (isActivityUnavailable()) {
                    return;
                }
                if (globBean == null) {
                    return;
                }

                StatAgent.get().onEvent(AppConfig.instance, "doublereward_click");

                RedCouponResultDialog.show(activity, doubleRewardClicked, globBean.getList(),
                        () -> null,
                        () -> {
                            showInterstitialAd(1008);
                            return null;
                        }
                );

                if (presenter != null) {
                    presenter.refreshHongBao(id);
                }
            }

            @Override
            public void onError(String message, int code) {
                // If activity is invalid or null, do nothing
                if (isActivityUnavailable()) {
                    return;
                }
                ToastUtils.show(message);
            }
        }).execute(id);
    }

    /**
     * Ad type 0 plays the full-screen ad, whose close requests the award. Type 1 plays a reward
     * video at position HONGBAO, and the award is fetched when a WatchVideoEvent with that
     * position arrives. Any other type does nothing.
     */
    private Unit handleAdAward(EnvelopeAwardResultBean result) {
        int adType = result.getHongbao_ad_type();
        switch (adType) {
            case 0:
                showFullScreenAd();
                break;
            case 1:
                RewardVideoParam param = new RewardVideoParam();
                param.setPosition(AdPosition.HONGBAO);
                param.setType(20060);
                playRewardVideo(param);
                break;
            default:
                break;
        }
        return null;
    }

    private void claimRedEnvelope(HongBaoBean hongBao) {
        // Reset so that a plain claim shows the result dialog in its non-doubled state.
        doubleRewardClicked = false;
        fetchRedCouponReward(hongBao.getHongbao_id());
    }

    private void showSportRedDialog(HongBaoBean hongBao) {
        if (isFragmentUnavailable()) {
            return;
        }

        // ClickGuard rejects rapid repeat taps, so a double tap opens at most one dialog.
        if (!ClickGuard.isAllowed()) {
            return;
        }

        if (sportRedDialog == null) {
            sportRedDialog = SportRedDialogFragment.newInstance();
        }

        if (!sportRedDialog.isShowing()) {
            // Confirming in the dialog calls claimRedEnvelope with the same envelope.
            sportRedDialog.show(getChildFragmentManager(), "SportRedDialogFragment",
                    hongBao, () -> claimRedEnvelope(hongBao));
        }
    }

    private void playRewardVideo(RewardVideoParam param) {
        if (activity == null) {
            return;
        }

        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }

        // A null or empty taskId or did is sent as "" rather than null.
        String taskId = param.getTaskId();
        String did = param.getDid();

        RewardVideoRequest requestBuilder = new RewardVideoRequest(activity, param.getType());
        requestBuilder.setParams(param.getPosition(), TextUtils.isEmpty(taskId) ? "" : taskId,
                TextUtils.isEmpty(did) ? "" : did);
        requestBuilder.setCallback(new RewardVideoCallback() {
            @Override
            public void onReward(GoldBean goldBean, String specialTips) {

            }

            @Override
            public void onFail(String message) {
                // Only the double-reward position falls back to interstitial 1008 on failure. The
                // HONGBAO position gets nothing extra. The reward callback itself is empty.
                if (param.getPosition() == AdPosition.DOUBLE_REWARD) {
                    showInterstitialAd(1008);
                }
            }
        });

        // The ad state is set to 0 before each show.
        AppConfig.instance.setAdState(0);

        rewardAdPresenter.show(activity, requestBuilder.build(),
                new RewardVideoAdListener(requestBuilder) {
                    @Override
                    public void onAdError(int errorCode) {
                        // Ad load errors go through the same onFail path with
                        // "RewardVideoErrorFull", so a double-reward error also triggers the
                        // interstitial fallback.
                        if (requestBuilder.getCallback() != null) {
                            requestBuilder.getCallback().onFail("RewardVideoErrorFull");
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Reapplied on each visibility change so the white bar style returns after other screens
        // change it.
        initImmersionBar();

        if (presenter != null) {
            presenter.onVisible();
        }

        // Interstitial 1007 is shown when isVersionAtLeast(13) is false or the stored key is
        // empty. When the check is true, the key becomes non-empty after the first show, and only
        // its emptiness is tested, so no further 1007 ads are shown from here.
        if (!DateUtils.isVersionAtLeast(13)
                || TextUtils.isEmpty(SpUtils.getString("KEY_ENTER_TCHBQ", ""))) {
            showInterstitialAd(1007);

            SpUtils.putString("KEY_ENTER_TCHBQ", DateUtils.today());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatAgent.get().onEvent(AppConfig.instance, "hbqpage_show");
        // The page timer started here is ended under the same name in onPause.
        StatAgent.get().onPageStart(null, "hongbaoqunpage_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatAgent.get().onPageEnd(null, "hongbaoqunpage_view");
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, and then the fragment stops receiving events.
        if(presenter!=null){
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Events stop once the view is gone; onCreateView registers again when the view is
        // rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchVideoEvent(WatchVideoEvent event) {
        if (isFragmentUnavailable()) {
            return;
        }
        // HONGBAO requests the award for the selected envelope. DOUBLE_REWARD sets the flag before
        // fetching, so the result dialog shows the doubled state. Other positions are ignored.
        // Both branches need hongBao to be set.
        if (event.getPosition() == AdPosition.HONGBAO) {
            presenter.fetchAward(hongBao.getHongbao_id());
        } else if (event.getPosition() == AdPosition.DOUBLE_REWARD) {
            doubleRewardClicked = true;
            fetchDoubleReward(hongBao.getHongbao_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunVerifyEvent(YiDunVerifyEvent verifyEvent) {
        if (verifyEvent == null) {
            return;
        }
        if (isFragmentUnavailable()) {
            return;
        }
        if (verifyEvent.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            // Clearing the flag in place means a later step will not require the captcha again.
            // submitWithdraw then resends using the current withdrawStep, which is 2 after a
            // successful first step.
            withdrawInfo.getTixian_gui_ze().set_verify_captcha(false);
            submitWithdraw();
        } else {
            ToastHelper.show("验证失败，请重新验证!", true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunPhoneVerifyEvent(YiDunPhoneVerifyEvent verifyEvent) {
        if (verifyEvent == null) {
            return;
        }
        if (isFragmentUnavailable()) {
            return;
        }
        if (verifyEvent.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            // Clearing the flag lets submitWithdraw pass the phone gate and go on to the step
            // request.
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            submitWithdraw();
        } else {
            // Code 657226 shows the message carried by the event; any other failure shows a
            // generic toast. In both cases the pending auth is cancelled.
            if (verifyEvent.getCode() == 657226) {
                ToastHelper.show(verifyEvent.getMessage(), true, false);
            } else {
                ToastHelper.show("一键验证失败！", true, false);
            }
            LoginManagerHolder.Companion.get().cancelAuth(activity, "ToolRedEnvelopesFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerifyEvent verifyEvent){
        if (isFragmentUnavailable()) {
            return;
        }
        if(verifyEvent==null){
            return;
        }
        if(withdrawInfo==null){
            return;
        }

        // Only events tagged with this fragment's source name resume the withdrawal. The resubmit
        // is posted 300 ms later on the root view rather than run immediately.
        if(TextUtils.equals("ToolRedEnvelopesFragment",verifyEvent.getSource())){
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            rootView.postDelayed(this::submitWithdraw,300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 matches requestPhonePermission. Auth starts whether or not the permission was
        // granted.
        if (requestCode == 1000) {
            LoginManagerHolder.Companion.get().authLogin(
                    activity, this::onLoginAuthResultAfterPermission, "ToolRedEnvelopesFragment");
        }
    }

    public void onEnvelopeAward(@Nullable EnvelopeAwardResultBean result) {
        if (isFragmentUnavailable()) {
            return;
        }
        if (result == null || hongBao == null) {
            return;
        }

        // Type 1 shows a transition dialog whose completion runs handleAdAward. Type 0 shows the
        // sport dialog, whose confirm claims the envelope. Other types do nothing.
        int hongBaoType = result.getHongbao_type();
        switch (hongBaoType) {
            case 1:
                ADTransitionDialog.show(activity,
                        activity.getString(R.string.sending_award_for_you),
                        () -> handleAdAward(result));
                break;
            case 0:
                showSportRedDialog(hongBao);
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars, with dark status-bar text and a 0.20 darkening
        // fallback, laid out inside the system windows.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(false);
        immersionBar.navigationBarEnable(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.20f);
        immersionBar.init();
    }

    public void reportCaptchaVerifyOut(YiDunVerifyErrorBean.Result result) {
        LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isFragmentUnavailable()) {
            return;
        }
        if (result != null) {
            // When the server reports that captcha verification is exhausted, the captcha instance
            // is destroyed. A throw from destroy is printed and ignored.
            boolean captchaVertifyOut = result.getCaptcha_verify_out();
            if (captchaVertifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The server's tip text is shown as a long toast only when it is non-empty.
            if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
                ToastUtils.showLong(result.getCaptcha_verify_out_text());
            }
            LogUtils.log("ToolRedEnvelopesFragment", "YiDunVerify isCaptchaVerifyOut = " + captchaVertifyOut + " tips = " + result.getCaptcha_verify_out_text());
        }
    }

    public void onWithdrawResult(Boolean success, EnvelopeWithdrawResultBean result) {
        if (isFragmentUnavailable()) {
            return;
        }
        if (result == null) {
            return;
        }

        // A two-step flow. Trace: info loaded, step 1 sent as "1" and succeeds. The step becomes
        // 2, and either the captcha runs (its success event resubmits with "2") or "2" is sent
        // directly. Success at step 2 shows the payment dialog. A failed result changes nothing
        // here.
        if (success) {
            if (withdrawStep == 1) {
                withdrawStep = 2;
                if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_captcha())) {
                    showCaptcha();
                } else {
                    presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(),
                            "0", withdrawStep + "");
                }
            } else if (withdrawStep == 2) {
                // Final step: withdrawal success
                if (isFragmentUnavailable()) {
                    return;
                }
                StatAgent.get().onEvent(AppConfig.instance, "daozhang_show");
                // The amount is concatenated as text, so the dialog shows whatever string the
                // result's money produces.
                showPaymentDialog(result.getMoney() + "");
            }
        }
    }

    public void onWithdrawInfoLoaded(@Nullable EnvelopeWithdrawInfoBean info) {
        if (isFragmentUnavailable()) {
            return;
        }
        if (info == null) {
            return;
        }

        // The envelope list is refreshed before the withdrawal begins, using the last opened
        // envelope, if any.
        presenter.refreshHongBao(hongBao == null ? null : hongBao.getHongbao_id());

        // Save withdraw info
        withdrawInfo = info;
        // Reset withdraw flow to first step
        withdrawStep = 1;

        // The gates now run against the freshly loaded flags, starting again from step 1.
        submitWithdraw();
    }

    @Override
    public void onBindZfbSuccess() {
        if (isFragmentUnavailable()) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        // Marked as bound locally so the resubmit passes the binding gate without reloading info.
        withdrawInfo.setBind_zfb(true);

        submitWithdraw();

        // The toast follows the resubmit, so it appears after any gate or request that
        // submitWithdraw starts.
        ToastHelper.show("绑定支付宝成功", true, false);
    }

    @Override
    public void onBindZfbFailed(String message){
        if (isFragmentUnavailable()) {
            return;
        }
        // withdrawInfo is left unchanged, so the next submit asks for binding again.
        ToastHelper.show("绑定支付宝失败！", true, false);
    }
}
