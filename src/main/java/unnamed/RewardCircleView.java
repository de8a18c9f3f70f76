/*
 * Shows a draggable floating reward badge in the activity's window that fills a circular progress
 * ring once per circle and, after the configured number of circles, offers a red packet reward.
 * Callers load counts through initData and drive the flow with setStatus: -1 zeroes finished
 * circles and resets the ring, 0 pauses, 1 starts or resumes a CountDownTimer that ticks every 100
 * ms, 2 counts a finished circle, 3 marks a claimed reward and 4 resets the ring while keeping the
 * count. When a circle's timer ends it moves the status to 2, which either notifies
 * RewardListener.onTaskRewardStart or, on the last circle, shows the end marker, loops the end
 * Lottie animation and may arm a five-second auto claim. Dragging moves the window on the main
 * thread, and on release a background thread slides it to the nearest horizontal edge. hideView
 * removes the window but keeps the view for a later attach, while onDestroy stops timers and
 * animations and drops the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.widget.CustomCircleProgressBar;
import com.brivalio.v.show.R;

/**
 * description 悬浮窗的金币转圈领取
 */
public class RewardCircleView implements View.OnClickListener {

    private Activity activity;
    private WindowManager windowManager;//窗口管理器用于显示悬浮视图
    private WindowManager.LayoutParams layoutParams;
    private View contentView;//内容视图
    private View rootView;
    private CustomCircleProgressBar progressBar;
    private ImageView redPacketImage, animationView, endProgressImage;//红包图片展示
    private TextView progressNumText;//圆形转圈进度数字
    private TextView tipsText;//结束后的提示文字
    private TextView addGoldText;//领取金币动画文字
    private com.airbnb.lottie.LottieDrawable lottieDrawable;
    private int screenWidth; // 屏幕的宽度
    /**
     * Signed pixels added to layoutParams.x per snap step: -80 slides toward the left edge, 80
     * toward the right.
     */
    private int moveStep;
    private float lastRawX; //移动位置
    private float lastRawY; //移动位置
    private float touchDownX; //按下的位置
    private float touchDownY; //按下的位置
    /**
     * Read by the snap thread and written by the main thread; clearing it stops the slide at its
     * next step.
     */
    private volatile boolean autoMoving; //移动锁
    private Runnable moveRunnable;// 吸边移动任务
    private volatile Thread moveThread; // the snap thread that moves the view; an older one stops
    private boolean timerRunning; // 标记倒计时是否正在运行
    private boolean autoCloseScheduled;//自动关闭时间管控
    private ObjectAnimator tipsAnimator;
    private ObjectAnimator goldAnimator;//领取了金币过度动画
    private OrientationEventListener orientationListener;
    private CountDownTimer progressTimer, autoCloseTimer; //进度的计时器；自动关闭的计时器
    /**
     * Time left in the current circle; the progress timer counts down from it so a pause keeps the
     * ring's position, and resetView or initData refill it to a full circle.
     */
    private long remainingMillis;//剩余毫秒数
    private String rewardAmount;//奖励的金额
    /**
     * 0 for the one-shot claim animation, 1 for the looping end animation; the Lottie listener
     * reads it to decide what to show and hide.
     */
    private int animMode;//动画类型
    private RewardListener rewardListener;

    /**
     * Last position reached by an edge snap; addRootToWindow reuses it when the window is added
     * again, and a value of zero or less falls back to the default spot.
     */
    private int savedX, savedY;


    private int totalCircles; // 总数
    private int finishedCircles; // 已完成的圈数
    private int secondsPerCircle; // 每圈的时长，秒为单位
    /**
     * -1 reset, 0 paused, 1 running, 2 circle finished, 3 reward claimed, 4 ring reset; only
     * initViews, setStatus and the timer's onFinish write it.
     */
    private int status; //内容的状态
    /**
     * Zero turns off the five-second auto claim in startAutoCloseTimer.
     */
    private int rewardSwitch; //自动领取开关状态

    /**
     * Views are inflated and the window added right away; a null activity leaves rootView null,
     * and attach then adds nothing.
     */
    public RewardCircleView(Activity activity, RewardListener rewardListener) {
        this.activity = activity;
        this.rewardListener = rewardListener;
        initViews();
    }

    /**
     * Clears the scheduled flag as well as the timer, so startAutoCloseTimer can arm a new one
     * later.
     */
    private void cancelAutoClose() {
        autoCloseScheduled = false;
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
    }

    // 单独提取的进度条倒计时方法
    private void startProgressTimer() {
        // 如果倒计时已经在运行，就直接返回
        if (timerRunning) {
            return;
        }
        // 开启倒计时前先确保没有正在运行的倒计时
        stopProgressTimer();
        // 标志倒计时开始运行
        timerRunning = true;
        // Counts down only what is left of the current circle, so resuming after a pause continues
        // the ring where it stopped rather than from zero.
        progressTimer = new CountDownTimer(remainingMillis, 100) { // 每隔100毫秒更新一次
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the activity finishes; they are dropped so no view
                // of a finished activity is touched.
                if (isActivityGone()) {
                    return;
                }
                // 更新剩余时间并更新进度条
                remainingMillis = millisUntilFinished;
                // Elapsed share of a full circle: with secondsPerCircle 10 and 7500 ms left,
                // (10000 - 7500) / 10000 * 100 gives 25.
                int progress = (int) (((secondsPerCircle * 1000f - millisUntilFinished) / (secondsPerCircle * 1000f)) * 100);
                setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                remainingMillis = 0;
                stopProgressTimer(); // 先取消当前计时器
                // Writing the field directly makes the following setStatus(2) run even when the
                // status already is 2, which its same-status check would ignore; the reset branch
                // of -1 does not run here.
                status = -1;
                // 这里需要调用获取奖励
                setStatus(2);
            }
        };
        progressTimer.start();
    }


    /**
     * 完成一圈：圈数加1并刷新文本；
     * 全部完成时显示终点提示并播放结束动画，否则通知监听器
     */
    private void onCircleFinished() {
        // 增加已完成的圈数
        finishedCircles = Math.min(++finishedCircles, totalCircles);
        if (progressNumText != null) {
            progressNumText.setText(finishedCircles + "/" + totalCircles);
        }
        // 检查是否完成了所有圈
        if (finishedCircles == totalCircles) {
            setProgress(100);
            if (progressNumText != null) {
                progressNumText.setVisibility(View.GONE);
            }
            if (endProgressImage != null) {
                endProgressImage.setVisibility(View.VISIBLE);
            }
            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                // The hint stays for three seconds; the delayed task checks the activity again
                // because it can run after the activity has gone.
                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isActivityGone()) {
                            return;
                        }
                        if (tipsText != null)
                            tipsText.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }
            // The end animation loops and, unless rewardSwitch is zero, a five-second auto claim
            // is armed.
            startAnimation(1);
            startAutoCloseTimer();
        } else {
            // Not the last circle: the listener is told this circle's reward can start; the ring
            // is not reset here, only by a later setStatus(-1) or setStatus(4).
            if (rewardListener != null) {
                rewardListener.onTaskRewardStart();
            }
        }
    }

    /**
     * 播放开始动画
     */
    private void playStartAnimation(com.airbnb.lottie.LottieComposition composition) {
        // Runs once the asset has loaded; a single run lets the listener's end callback restore
        // the red packet image.
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(0);
        lottieDrawable.playAnimation();
    }

    private void playEndAnimation(com.airbnb.lottie.LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // Repeats without end; the end callback's mode check skips this animation anyway.
        lottieDrawable.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    /**
     * 取消 圆形的进度展示定时器
     */
    private void pauseProgress() {
        // remainingMillis keeps the value the last tick wrote, so a later start resumes from
        // there; any pending auto claim is dropped too.
        LogUtils.debug("DpRewardView", "---pauseCircleProgress---");
        stopProgressTimer(); // 确保计时器停止
        cancelAutoClose();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addRootToWindow() {
        // A non-null windowManager means the view is already added; a null rootView means
        // onDestroy has dropped it, so both cases leave the window as it is.
        if (null != windowManager || null == rootView) {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(activity);
        layoutParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            //当用Activity Context创建窗口，该窗口将被添加到Activity并生命周期同步
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) (activity.getSystemService(Context.WINDOW_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        //不抢占焦点，并在整个屏幕范围内布局
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Default position when no snap has stored one: on a 1080 px wide screen the view starts
        // at x = 36, halfway down the screen.
        layoutParams.x = savedX <= 0 ? screenWidth / 30 : savedX;
        layoutParams.y = savedY <= 0 ? ScreenUtils.getScreenHeight(activity) / 2 : savedY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Measuring with unspecified specs yields a measured width and height before the first
        // layout, which the touch handler needs to centre the view on the finger.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            // Not added: a later attach tries again.
            windowManager = null;
        }

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float xposition = event.getRawX();
                final float yposition = event.getRawY();
                // Every event recentres the window on the finger, 25 px above it; the new
                // coordinates take effect only when a move passes the threshold or the snap thread
                // pushes them.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = xposition;
                        lastRawY = yposition;
                        touchDownX = xposition;
                        touchDownY = yposition;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = xposition;
                        lastRawY = yposition;
                        // 移动的偏向量
                        if (Math.abs(lastRawX - touchDownX) > 20 || Math.abs(lastRawY - touchDownY) > 20) {
                            // Movement must exceed 20 px on either axis before the window follows
                            // the finger, so a small jitter during a tap does not move it. A
                            // detached view is added back first. The finger takes the view from a
                            // running snap.
                            autoMoving = false;
                            if (null != rootView) {
                                if (!isRootAttached()) {
                                    windowManager.addView(rootView, layoutParams);
                                }
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 吸边和位置移动逻辑
                        if (!(Math.abs(lastRawX - touchDownX) < 20 && Math.abs(lastRawY - touchDownY) < 20)) {
                            snapToEdge((int) xposition);
                        }
                        break;
                }
                // Returning false lets the view's own touch handling see the same events, so a tap
                // still reaches onClick.
                return false;
            }
        });

        contentView.setOnClickListener(this);
    }

    /**
     * startAnimation removes all listeners before calling this, so each animation run has one
     * listener.
     */
    private void addLottieListener() {
        if (lottieDrawable == null) {
            return;
        }
        lottieDrawable.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isActivityGone()) {
                    return;
                }
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
                // Only the claim animation raises the "+amount" text; the end animation just hides
                // the red packet.
                if (animMode == 0) {
                    showGoldAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isActivityGone()) {
                    return;
                }
                // After the one-shot claim animation the frame is cleared and the red packet image
                // returns for the next circle.
                if (animMode == 0) {
                    if (animationView != null && lottieDrawable != null) {
                        lottieDrawable.clearComposition();
                        animationView.setVisibility(View.GONE);
                    }
                    if (redPacketImage != null) {
                        redPacketImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Stops the ring timer, empties the ring and refills remainingMillis to a full circle, then
     * shows the count and red packet and hides the animation, end marker and hint; finishedCircles
     * is kept, so setStatus(-1) zeroes it before calling this.
     */
    private void resetView() {
        LogUtils.debug("DpRewardView", "---resetView---");
        stopProgressTimer();
        setProgress(0);
        remainingMillis = secondsPerCircle * 1000;
        if (progressNumText != null) {
            progressNumText.setVisibility(View.VISIBLE);
            progressNumText.setText(finishedCircles + "/" + totalCircles);
        }
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (lottieDrawable != null) {
            lottieDrawable.clearComposition();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (endProgressImage != null) {
            endProgressImage.setVisibility(View.INVISIBLE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.INVISIBLE);
        }
    }

    // 停止进度条倒计时的方法
    private void stopProgressTimer() {
        // Cleared first so startProgressTimer, which returns early while this is set, can start a
        // new timer afterwards.
        timerRunning = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * 吸着屏幕边缘移动
     */
    private void snapToEdge(final int xposition) {
        // 初始化吸边的目标位置
        moveStep = (xposition < (screenWidth / 2)) ? -80 : 80;
        autoMoving = true;
        // The runnable is built once and reused; each snap runs it on a new thread, and assigning
        // moveThread makes any older loop exit at its next check.
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    // This loop runs on its own thread and stops at x = 0 or x = screenWidth, when
                    // hideView, removeRootView or a drag clears autoMoving, or when a newer snap
                    // has started. It waits 10 ms between steps.
                    while (autoMoving && moveThread == Thread.currentThread()) {
                        layoutParams.x += moveStep;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            autoMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            autoMoving = false;
                        }
                        if (null != rootView && null != windowManager) {
                            //防止主线程和 Child 线程在数据上打架
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The window is added and updated on the main thread, while the
                                    // loop keeps computing positions in the background.
                                    if (null == rootView || null == windowManager) return;
                                    if (!isRootAttached()) {
                                        windowManager.addView(rootView, layoutParams);
                                    }
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                }
                            });
                            // Stored on the worker thread while the UI update is still queued;
                            // these become the start position the next time the window is added.
                            savedX = layoutParams.x;
                            savedY = layoutParams.y;
                        } else {
                            // The window was removed or the view dropped, so the slide stops.
                            break;
                        }
                        try {
                            Thread.sleep(10);// 调整移动速度
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        moveThread = new Thread(moveRunnable);
        moveThread.start();
    }


    /**
     * 播放奖励动画：0 为领取动画，1 为结束动画
     */
    private void startAnimation(int mode) {
        animMode = mode;
        if (null == animationView || null == activity) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        if (lottieDrawable == null) {
            lottieDrawable = new com.airbnb.lottie.LottieDrawable();
        }
        // Stops the previous run and drops its listeners before the next asset loads.
        if (lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }
        lottieDrawable.removeAllAnimatorListeners();
        if (mode == 0) {
            // The composition loads asynchronously; the view gets the drawable now and playback
            // starts in the callback once the asset is ready.
            com.airbnb.lottie.LottieCompositionFactory.fromAsset(activity, "dp_reward.json")
                    .addListener(composition -> {
                        playStartAnimation(composition);
                    });
        } else if (mode == 1) {
            com.airbnb.lottie.LottieCompositionFactory.fromAsset(activity, "dp_reward_end.json")
                    .addListener(composition -> {
                        playEndAnimation(composition);
                    });
        }
        animationView.setImageDrawable(lottieDrawable);
        addLottieListener();
    }

    /**
     * Points the instance at the given activity and adds the view to its window if it is not
     * shown; this brings back a view hidden by hideView, but adds nothing after onDestroy because
     * rootView is then null. Exceptions are swallowed.
     */
    public void attach(FragmentActivity context) {
        try {
            activity = context;
            addRootToWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike hideView it also drops rootView, so attach can no longer add it back; autoMoving is
     * cleared first so a running snap stops.
     */
    private void removeRootView() {
        autoMoving = false;
        if (null != windowManager && null != rootView) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Guards timer, animator and delayed callbacks that can fire after the activity is finishing
     * or destroyed.
     */
    private boolean isActivityGone() {
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isRootAttached() {
        if (null == rootView) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    /**
     * 设置奖励金额并播放领取动画
     */
    public void setRewardAmount(String rewardAmount) {
        // Kept for showGoldAnimation, which shows "+amount" when the claim animation starts; an
        // empty amount plays the animation without the text.
        this.rewardAmount = rewardAmount;
        startAnimation(0);
    }

    private void setProgress(int percent) {
        if (null != progressBar) {
            progressBar.setProgressNormal(percent);
        }
    }


    @Override
    public void onClick(View v) {
        // A click refused by ClickGuard does nothing.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        // Only a finished last circle, status 2 with every circle done, hands the reward to the
        // listener; any other state shows a hint instead.
        if (status == 2 && finishedCircles == totalCircles) {
            if (rewardListener != null) {
                // The pending auto claim is cancelled first so its timer does not call the
                // listener as well.
                cancelAutoClose();
                rewardListener.onRedPacketReady();
            }
        } else {
            ToastUtils.show("转满3圈即可领取高额奖励哦～");
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        if (activity == null) {
            return;
        }
        // Inflated without a parent; the window added in addRootToWindow is the view's only
        // container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_circle, null);
        contentView = rootView.findViewById(R.id.contentLay);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressNumText = rootView.findViewById(R.id.progressNumTv);
        tipsText = rootView.findViewById(R.id.tipsTextTv);
        endProgressImage = rootView.findViewById(R.id.endProgressIv);
        addGoldText = rootView.findViewById(R.id.addGoldAnimXTv);

        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips), Html.FROM_HTML_MODE_COMPACT));
        // Starting at -1 means a caller's first setStatus(-1) is ignored as a repeat.
        status = -1;
        initGoldAnimator();
        addRootToWindow();
    }


    /**
     * Slides the "+amount" text 80 px down over 600 ms, visible only while it runs; the animator
     * is created once and reused, but the listener is added on every call, and initViews is the
     * only caller.
     */
    private void initGoldAnimator() {
        if (goldAnimator == null) {
            goldAnimator = ObjectAnimator.ofFloat(addGoldText, "translationY", 0f, 80f);
            goldAnimator.setDuration(600);
            goldAnimator.setInterpolator(new LinearInterpolator());
        }
        goldAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (addGoldText != null) {
                    addGoldText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (addGoldText != null) {
                    addGoldText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 开始一个定时器，5秒后执行自动领取操作
     */
    private void startAutoCloseTimer() {
        // Skipped while a timer is already pending or when rewardSwitch is zero.
        if (autoCloseScheduled || rewardSwitch == 0) {
            return;
        }
        cancelAutoClose(); // 取消任何现有的自动关闭计时器
        autoCloseScheduled = true;
        // Only onFinish acts: five seconds after the last circle finishes, the reward is handed to
        // the listener just as a click would.
        autoCloseTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                cancelAutoClose();
                if (rewardListener != null) {
                    rewardListener.onRedPacketReady();
                }
            }
        };
        autoCloseTimer.start();
    }


    // 显示金币动画
    private void showGoldAnimation() {
        // A missing view or animator, or an empty amount, shows no gold text.
        if (addGoldText == null || TextUtils.isEmpty(rewardAmount) || goldAnimator == null) {
            return;
        }
        addGoldText.setText("+" + rewardAmount);
        // 开始动画
        goldAnimator.start();
    }

    /**
     * With no time left and every circle done it moves to status 2; with time left it resumes the
     * ring timer; with no time left but circles still missing nothing starts until resetView or
     * initData refill remainingMillis.
     */
    private void startCircleProgress() {
        LogUtils.debug("DpRewardView", "---startCircleProgress---");
        if (remainingMillis <= 0 && finishedCircles == totalCircles) {
            setStatus(2);
            return;
        }
        if (remainingMillis > 0) {
            startProgressTimer(); // 恢复进度倒计时
        }
    }


    /**
     * Stops both timers and the animations before removing the window and dropping the view, after
     * which attach adds nothing.
     */
    public void onDestroy() {
        pauseProgress();
        if (lottieDrawable != null) {
            lottieDrawable.cancelAnimation();
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }
        try {
            removeRootView();
            LogUtils.info("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the round's settings and progress from the bean; no view changes here, so the ring
     * only reflects them after a later setStatus call.
     */
    public void initData(HomePageBean homePage) {
        LogUtils.debug("DpRewardView", "---initData---");
        this.secondsPerCircle = homePage.getZqj_time();
        this.totalCircles = homePage.getZqj_num();
        this.finishedCircles = homePage.getCircles_num();
        this.rewardSwitch = homePage.getZj_kai_guan();
        // The long literal keeps the product in long arithmetic; 15 seconds gives 15000 ms.
        this.remainingMillis = secondsPerCircle * 1000L;
    }

    /**
     * Removes the window but keeps rootView, so attach can add it back at savedX and savedY;
     * clearing autoMoving stops a running snap.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            autoMoving = false;
            if (null != windowManager && null != rootView) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void setStatus(int status) {
        // Repeats are ignored, so calling setStatus(1) twice starts a single timer.
        if (this.status == status) {
            return;
        }
        // Once a circle has finished, pause and start requests are ignored; only -1, 3 or 4 leave
        // state 2.
        if (this.status == 2 && (status == 0 || status == 1)) {
            return;
        }
        LogUtils.debug("DpRewardView", "---setDpStatus---status==" + status);
        this.status = status;
        switch (this.status) {
            case -1:
                finishedCircles = 0;
                resetView();
                break;
            case 0:
                // 暂停进度；
                pauseProgress();
                break;
            case 1:
                //开始进度转圈-或者继续进度转圈
                startCircleProgress();
                break;
            case 2:
                //展示终点坐标-播放动画
                onCircleFinished();
                break;
            case 3:
                //领取了金额: a finished round is not finished again, and no auto claim follows
                if (finishedCircles < totalCircles) {
                    onCircleFinished();
                } else {
                    cancelAutoClose();
                }
                break;
            // Unlike -1, resets the ring but keeps finishedCircles.
            case 4:
                resetView();
                break;
        }
    }
}
