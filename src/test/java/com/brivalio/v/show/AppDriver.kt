/*
 * Startup order matters: startBackend writes the base URLs that the app's later requests read, so
 * it must run first. The wait loops step Robolectric's main looper 100 ms at a time and sleep 5 ms
 * of real time between steps, which gives the backend's threads time to answer.
 */
package com.brivalio.v.show

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.network.RequestHelper
import com.garrilix.mvvm.net.WechatApi
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.SpUtils
import java.util.concurrent.TimeUnit

/** Runs the app under Robolectric against the backend stand-in, as the start and the tests do. */
object AppDriver {

    /** Starts the backend stand-in and points the app's base-URL settings (backend, WeChat OAuth) at it. */
    fun startBackend(): BackendServer = BackendServer.start().also {
        SpUtils.put(RequestHelper.KEY_BASE_URL, it.url)
        SpUtils.put(WechatApi.BaseUrlHolder.KEY_BASE_URL, it.url)
        // The app-wide view model outlives a test; each test's host starts on the first tab.
        getAppViewModel().mainTabIndex.value = 0
    }

    /**
     * Runs the main looper, 100 ms of app time per step, until the app starts another activity or
     * [appMillis] of app time have passed; the backend answers meanwhile in real time.
     */
    fun awaitStartedActivity(appMillis: Long = 70_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var passed = 0L
        // With the default 70 000 ms, at most 701 steps run, about 3.5 s of real sleep, before
        // null is returned.
        while (passed <= appMillis) {
            // nextStartedActivity removes the intent it returns, so each started activity is
            // reported once.
            app.nextStartedActivity?.let { return it }
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            passed += 100
        }
        return null
    }

    /** Runs the main looper until [done] holds, as [awaitStartedActivity] does. */
    fun idleUntil(appMillis: Long = 10_000, done: () -> Boolean): Boolean {
        var passed = 0L
        while (!done()) {
            // done is checked first, so a condition that already holds returns at once; with the
            // default 10 000 ms, up to 101 steps run.
            if (passed > appMillis) return false
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            passed += 100
        }
        return true
    }

    /** The texts that the page shows on screen, in layout order (a pager's side pages are off it). */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // A hidden view, or a laid-out one with no visible rectangle, is skipped along with
            // its children; views not laid out yet still count.
            if (!view.isShown || (view.isLaidOut && !view.getGlobalVisibleRect(Rect()))) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
