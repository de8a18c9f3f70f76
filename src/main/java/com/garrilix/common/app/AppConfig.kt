/*
 * When created, stores itself in instance and registers AppManager for activity lifecycle
 * callbacks, so both are filled only from then on. The splash, login-page and open-auth flags live
 * in memory on this object, while privacy consent persists through SpUtils. Blocking and the
 * protocol requirement come from ConfigPresenter's config, and isVip drives both ad hiding and
 * membership.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.Context
import unnamed.BuildFlags
import unnamed.ConfigPresenter
import unnamed.SpUtils

/**
 * The Application: keeps the app-wide instance, tracks activities for [AppManager] and answers the
 * app-wide flags that the pages read.
 */
class AppConfig : Application() {

    companion object {
        /**
         * This is lateinit, so reading instance or appContext before onCreate throws.
         */
        lateinit var instance: AppConfig

        val appContext: AppConfig get() = instance

        fun isDebug(): Boolean = BuildFlags.isDebug

        /** A paying member, who is shown no ads; nothing here sells membership, so it stays false. */
        var isVip = false

        /** Set while a WeChat login started by the home page runs. */
        var isLoginInProgress = false
    }

    private var splashShowing = false
    private var loginPageShown = false
    private var openAuthPage = false

    override fun onCreate() {
        super.onCreate()
        // Set first, so instance is ready before any activity is created and tracked.
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    fun setSplashShowing(showing: Boolean) {
        splashShowing = showing
    }

    /**
     * Held in memory only, so it starts false in every new process.
     */
    fun isSplashShowing(): Boolean = splashShowing

    /** Set before a sign-in, bind or captcha page of another party opens over the app. */
    fun setOpenAuthPage(open: Boolean) {
        openAuthPage = open
    }

    /**
     * Gives the same answer as the companion's isDebug(), for callers that hold the instance.
     */
    fun isDebug(): Boolean = BuildFlags.isDebug

    fun isDebugMode(): Boolean = isDebug()

    /** The ad state a page sets before it plays a video. */
    var adState = 0

    /**
     * Captcha pages share the open-auth flag rather than having one of their own.
     */
    fun setCaptchaOpened(opened: Boolean) = setOpenAuthPage(opened)

    /** Ads are hidden for members only. */
    fun isAdHidden(): Boolean = isVip

    /** The clock-in page's name for [isVip]. */
    fun isMember(): Boolean = isVip

    fun setLoginPageShown(shown: Boolean) {
        loginPageShown = shown
    }

    fun isLoginPageShown(): Boolean = loginPageShown

    /** Consent given on the agreement page. */
    fun isPrivacyAgreed(): Boolean = SpUtils.getBoolean(KEY_PRIVACY_AGREED, false)

    /**
     * Stored under KEY_PRIVACY_AGREED; isPrivacyAgreed reads false until this is called with true.
     */
    fun setPrivacyAgreed(agreed: Boolean) = SpUtils.put(KEY_PRIVACY_AGREED, agreed)

    /** The backend marks a blocked device in the app config. */
    fun isBlocked(): Boolean = ConfigPresenter.instance.isIs_blocked()

    /** Whether login needs the agreement box ticked, as the app config says. */
    fun isProtocolRequired(): Boolean = ConfigPresenter.instance.isProtocol_required()
}

/**
 * The SpUtils key for the consent flag, used by both the getter and the setter.
 */
private const val KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED"
