/*
 * Runs the launch splash screen: a progress bar that ticks forward through delayed handler
 * messages with code 1002, a remote config load, an optional splash ad, and finally a route to the
 * agreement page, the web tool page, the main page or the login page. initView starts the ticks
 * and either jumps straight to the agreement page or creates the ad presenter and starts the
 * config load. The listener callbacks then initialise the ad SDK and call showAdOrSkip. Either the
 * ad's dismissal or the bar reaching 100 calls goToNextPage. The fields progress, adStarted,
 * exiting and retryCount carry state between these steps, and the handler is nulled in onDestroy
 * so that later ticks stop.
 */
package com.garrilix.splash.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.AdManager;
import com.garrilix.ad.msdk.presenter.PrivacyPresenter;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.HomeSplashViewModel;
import com.garrilix.xlss.activity.ToolWebActivity;
import com.brivalio.v.show.ui.activity.LoginActivity;

import unnamed.AccountListener;
import unnamed.AdDismissListener;
import unnamed.BuildFlags;
import unnamed.ConfigPresenter;
import unnamed.DelayedTask;
import unnamed.HandlerUtils;
import unnamed.InitListener;
import unnamed.RouteNavigator;
import unnamed.RtaChecker;
import unnamed.ScreenUtils;
import unnamed.SplashAd;
import unnamed.SplashHandler;
import unnamed.SpUtils;
import unnamed.StatisticsManager;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 首页闪屏页
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel> implements SplashHandler.RtaListener,
        AdDismissListener, AccountListener, InitListener {

    private String logTag = "JLHomeSplashPresenter";
    private boolean showGuide;
    /**
     * Created when the activity is constructed, so initView can send the first tick at once; after
     * onDestroy it is null, and every send checks for that.
     */
    private SplashHandler handler = new SplashHandler(this);
    /**
     * Runs from 0 to 100; handleMsg passes it back into advanceProgress as the current value.
     */
    private int progress;
    private RelativeLayout progressLayout;
    private TextView skipView;
    /**
     * Set only when showAdOrSkip actually shows the ad, so later callbacks do not show it a second
     * time.
     */
    private boolean adStarted;
    /**
     * Counts onAccountAction calls; ordinary callbacks reload config only while the count is below
     * 3.
     */
    private int retryCount;
    private int intervalTime = 100;
    /**
     * Set by an "exit" account action so that goToNextPage does nothing while the app is closing;
     * proceedAfterAd clears it again.
     */
    private boolean exiting;
    private ConfigPresenter configPresenter;
    private RtaChecker rtaChecker;
    private SplashAd splashAd;
    private FrameLayout adContainer;
    private ImageView bgImage;
    private StripeProgressBar progressBar;
    private TextView descText;
    private LinearLayout descLayout;

    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    /**
     * Window features have to be requested before any content is added, so the title and
     * fullscreen flags come before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏(全屏显示)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks and delayed sends, then nulls the handler so advanceProgress and
        // completeProgress stop scheduling new ones.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clears the flag that showAdOrSkip sets when the ad starts.
        AppConfig.instance.setSplashShowing(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initImmersionBar();
        adContainer = findViewById(R.id.ad_splash_content);
        descText = findViewById(R.id.desTv);
        skipView = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        bgImage = findViewById(R.id.image_bg);
        descLayout = findViewById(R.id.desLay);
        progressBar.setMax(100);
        // Sends the first progress tick immediately; later ticks are scheduled from
        // advanceProgress.
        handler.sendEmptyMessage(1002);
        // Defaults to true, so a first launch goes to the agreement page and skips statistics, the
        // ad and the config load.
        showGuide = SpUtils.getBoolean("KEY_SHOW_GUIDE", true);
        retryCount = 0;
        applyLoadingLayout();
        if (showGuide) {
            goToNextPage();
            return;
        }
        StatisticsManager.getInstance().onEvent(AppConfig.instance.getApplicationContext(), "count_splash");
        splashAd = new SplashAdPresenter(this, adContainer, this, skipView);
        startConfigLoad();
    }

    private void applyLoadingLayout() {
        // KEY_TO_MAIN_ACTIVITY defaults to 1; any other value switches to the feed-style
        // background, text and colours.
        if (SpUtils.getInt("KEY_TO_MAIN_ACTIVITY", 1) != 1) {
            bgImage.setImageResource(R.mipmap.loading_feed_bg);
            progressLayout.setPadding(0, 0, 0, ScreenUtils.dp2px(this, 100.0F));
            descText.setText(getString(R.string.feed_start_page_loading_text));
            descText.setTextSize(16);
            descText.getPaint().setFakeBoldText(false);
            progressBar.setProgressBackground(new ColorDrawable(Color.parseColor("#FFEFDD")));
            progressBar.setProgressForeground(AppCompatResources.getDrawable(this, R.drawable.feed_start_page_foreground));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            // The bar loses its BELOW rule and the description is anchored below the bar, so the
            // description follows the bar in this style.
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.topMargin = 0;
            RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) descLayout.getLayoutParams();
            descLayoutParams.addRule(RelativeLayout.BELOW, R.id.progress);
            descLayoutParams.topMargin = ScreenUtils.dp2px(this, 7.0F);
        }
    }

    /**
     * Runs on the UI thread after the ad SDK group init reports back, and shows the ad if no
     * earlier callback has already done so.
     */
    private void proceedAfterAd() {
        if (!adStarted) {
            showAdOrSkip();
            loadSplashAd();
        }
        exiting = false;
    }

    private void goToNextPage() {
        // A non-root instance, for example one launched on top of a running task, just closes
        // without animation instead of routing.
        if (isInvalidState() || exiting) {
            return;
        }
        if (!isTaskRoot()) {
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        if (showGuide) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            // The delay is 100 ms in debug builds and 3000 ms otherwise; the state is checked
            // again inside the task because the activity may be gone by then.
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isInvalidState()) {
                        return;
                    }
                    // A value of 1 opens the web tool page; otherwise the RTA switch decides
                    // between direct routing and an RTA check first.
                    if (SpUtils.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) {
                        Intent intent = new Intent(HomeSplashActivity.this, ToolWebActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        if (!ConfigPresenter.instance.isZfb_rta_switch()) {
                            openMainOrLogin();
                        } else {
                            routeByRta();
                        }
                    }
                }
            }, BuildFlags.isDebug ? 100L : 3000L);
        }
    }

    /**
     * Opens login only when sign-in is shown, the login page has not been jumped to before, the
     * user is new (isNew == 1) and has a non-empty money text; every other case goes to the main
     * route, and the splash finishes either way.
     */
    private void openMainOrLogin() {
        AppConfigBean.UserDataBean userData = ConfigPresenter.instance.getUserData();
        if (isSignInShown()) {
            if (!SpUtils.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false) && userData != null && userData.getIsNew() == 1 && !TextUtils.isEmpty(userData.getNew_money_text())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                RouteNavigator.INSTANCE.navigate("/library_mvvm/MainActivity");
            }
        } else {
            RouteNavigator.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    /**
     * Only shows the privacy dialog when consent is missing; the ad itself is shown by
     * showAdOrSkip.
     */
    private void loadSplashAd() {
        if (!AppConfig.instance.isPrivacyAgreed()) {
            PrivacyPresenter.showDialog(this);
        }
    }

    /**
     * Forces the bar to 100, hides it and clears every pending handler message, which ends the
     * tick loop.
     */
    private void completeProgress() {
        if (isInvalidState()) {
            return;
        }
        if (descText != null && progressBar != null && progressLayout != null) {
            descText.setText("精彩内容加载中...");
            progressBar.setProgress(100);
            progressLayout.setVisibility(View.GONE);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onAdDismiss() {
        goToNextPage();
    }

    private void startConfigLoad() {
        configPresenter = new ConfigPresenter(this);
        configPresenter.loadConfig();
    }

    private boolean isSignInShown() {
        // All three must hold: user data exists and both sign-in switches are on.
        return ConfigPresenter.instance.getUserData() != null &&
                ConfigPresenter.instance.isIs_show_zfb_sign_in() &&
                ConfigPresenter.instance.isIs_show_wechat_sign_in();
    }

    private void routeByRta() {
        // The checker is created in onResume, so before the first resume it is null and routing
        // falls back to openMainOrLogin, as it does when rta_is_tx is set.
        if (ConfigPresenter.instance.isRta_is_tx() || rtaChecker == null) {
            openMainOrLogin();
        } else {
            rtaChecker.check();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rtaChecker == null) {
            rtaChecker = new RtaChecker(this);
        }
        if (splashAd != null) {
            splashAd.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashAd != null) {
            splashAd.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAd != null) {
            splashAd.pause();
        }
    }

    @Override
    public void onRtaResult(@Nullable RtaIsTargetBean bean) {
        if (isInvalidState()) {
            return;
        }
        openMainOrLogin();
    }

    @Override
    public void onRtaFail(@NonNull String reason) {
        if (isInvalidState()) {
            return;
        }
        openMainOrLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onProgressDone() {
        completeProgress();
    }

    /**
     * Example from 0: even values gain 5 and odd values gain 4, giving 5, 9, 13, … 77, 81; once
     * the value is above 80 it gains 1, so 82, 83, … 100. At 100 the bar completes and routing
     * starts.
     */
    private void advanceProgress(int current) {
        if (isInvalidState() || descText == null || progressBar == null || progressLayout == null) {
            return;
        }
        if (progress <= 80) {
            progress = (current % 2 == 0) ? current + 5 : current + 4;
        } else {
            progress = current + 1;
        }
        if (progress >= 100) {
            completeProgress();
            goToNextPage();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descText.setText("精彩内容加载中...");
            progressBar.setProgress(progress);
            // The tick interval grows as the bar nears the end: 50 ms below 10, 100 ms up to 86, 1
            // s at 87–88, 3 s at 89–96 and 10 s at 97–98. From 87 to 100 this takes about 56
            // seconds, unless the ad or routing ends it first.
            if (progress < 10) {
                intervalTime = 50;
            } else if (progress < 30) {
                intervalTime = 100;
            } else if (progress < 60) {
                intervalTime = 100;
            } else if (progress < 85) {
                intervalTime = 100;
            } else if (progress < 87) {
                intervalTime = 100;
            } else if (progress < 89) {
                intervalTime = 1000;
            } else if (progress < 94) {
                intervalTime = 3000;
            } else if (progress < 97) {
                intervalTime = 3000;
            } else if (progress < 99) {
                // 99 matches no branch, so it keeps the previous 10000 ms before the final tick to
                // 100.
                intervalTime = 10000;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1002, intervalTime);
            }
        }
    }

    /**
     * Makes the status bar transparent and sets both system bars to white, with content fitted
     * inside them.
     */
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    @Override
    public void onAccountAction(String account) {
        // The ad SDK is initialised before the state check, so this call also runs when the
        // activity is finishing.
        AdManager.init(AppConfig.instance, null, false);
        if (isInvalidState()) {
            return;
        }
        retryCount++;
        if (!adStarted) {
            showAdOrSkip();
            loadSplashAd();
        }
        // "exit" shows a goodbye toast and closes every activity after 2 s; "YDFailExit" does the
        // same without the toast.
        if ("exit".equals(account)) {
            exiting = true;
            ToastUtils.showToast("您已成功注销账号，感谢您的使用！");
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isInvalidState()) {
                        return;
                    }
                    AppManager.getInstance().finishAll();
                }
            }, 2000L);
            return;
        }
        if (TextUtils.equals("YDFailExit", account)) {
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isInvalidState()) {
                        return;
                    }
                    AppManager.getInstance().finishAll();
                }
            }, 2000L);
            return;
        }
        // "reLoad" logs the user out and resets the config before loading it again; other values
        // retry while retryCount is below 3, so the first two of these calls reload and the third
        // does not.
        if ("reLoad".equals(account)) {
            UserSession.getInstance().logout();
            ConfigPresenter.reset();
            startConfigLoad();
        } else if (retryCount < 3) {
            startConfigLoad();
        }
    }

    @Override
    public void requestInit(int priority, String tag) {
        String groupKey = ConfigPresenter.instance.getLiuliang_group_key();
        String groupValue = ConfigPresenter.instance.getLiuliang_group_value();
        AdManager.loadGroup(AppConfig.instance, groupKey, groupValue, (code, msg) -> onInitFinished(code, msg), false);
    }

    private void onInitFinished(int code, String msg) {
        Log.d("GMAd-Init", "next() called with: code = [" + code + "], msg = [" + msg + "]");
        if (isInvalidState()) {
            return;
        }
        // The init callback may arrive on another thread, so the ad step is posted to the UI
        // thread.
        runOnUiThread(() -> {
            proceedAfterAd();
        });
    }

    private void showAdOrSkip() {
        // With value 1, the store switch must be on; with value 0, the feed switch must be on and
        // the app must not be blocked. If blocked, the splash just finishes. Other values skip all
        // three checks.
        int splashSwitch = SpUtils.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (splashSwitch == 1 && !ConfigPresenter.instance.isStoreKpSwitch()) {
            goToNextPage();
            return;
        }
        if (splashSwitch == 0 && !ConfigPresenter.instance.isXxlKpSwitch()) {
            goToNextPage();
            return;
        }
        if (splashSwitch == 0 && AppConfig.instance.isBlocked()) {
            finish();
            return;
        }
        // adStarted is set only when a presenter exists; without one, no ad is shown and nothing
        // is routed from here.
        if (splashAd != null) {
            adStarted = true;
            splashAd.show();
            AppConfig.instance.setSplashShowing(true);
            StatisticsManager.getInstance().onEvent(AppConfig.instance.getApplicationContext(), "count_splash_load");
        }
    }

    @Override
    public void handleMsg(Message message) {
        Log.e(logTag, "msg = " + message.what + " INTERVAL_TIME = " + intervalTime);
        // Only code 1002 is handled; it advances the bar from its current value.
        if (message.what == 1002) {
            advanceProgress(progress);
        }
    }
}
