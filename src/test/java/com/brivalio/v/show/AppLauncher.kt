/*
 * Each turn of the loop builds the activity that the last intent names, waits on pages that load
 * data, prints their texts, taps as a user would, then takes the next started activity as the next
 * intent. The run ends when nothing starts within the wait or after eight screens, and then it
 * stops the backend.
 */
package com.brivalio.v.show

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.brivalio.v.show.ui.activity.LoginActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.ui.MainActivity
import com.garrilix.splash.R
import com.garrilix.splash.activity.AgreementActivity
import com.garrilix.xlss.activity.ToolWebActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): launches the manifest's launcher activity with the real Application
 * against the backend stand-in, follows each page the app routes to, and prints every screen with
 * its texts. On the first-run agreement page it taps accept, and on the login page it signs in with
 * WeChat, as a user would. `-DtoMainActivity=1` has the backend send the user to the tool pages (ToolWebActivity),
 * where it waits for the news and opens the permission settings.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val backend = AppDriver.startBackend()
        // A value that is not a number throws NumberFormatException.
        System.getProperty("toMainActivity")?.let { backend.toMainActivity = it.toInt() }
        val app = RuntimeEnvironment.getApplication()
        // Fails with a null-pointer error if the manifest names no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var intent: Intent? = launcher
        var screens = 0
        while (intent != null && screens < 8) {
            // asSubclass throws if the named class is not an Activity.
            val target = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            // setup takes the activity through create, start and resume and makes it visible.
            val activity = Robolectric.buildActivity(target, intent).setup().get()
            screens++
            if (activity is MainActivity) AppDriver.idleUntil { AppDriver.visibleTexts(activity).contains("新人好礼群") }
            if (activity is ToolWebActivity) AppDriver.idleUntil { AppDriver.visibleTexts(activity).containsAll(backend.newsTypes[0].titles) }
            // This page is a fragment inside a generic host activity, so it is found among the
            // host's fragments.
            if (activity is BaseReplaceFragmentActivity && activity.supportFragmentManager.fragments.any { it is PermissionSettingFragment }) {
                AppDriver.idleUntil { AppDriver.visibleTexts(activity).containsAll(backend.permissionSettings.map { it["name"] }) }
            }
            println("== screen $screens: ${target.simpleName}")
            AppDriver.visibleTexts(activity).forEach { println("   $it") }
            if (activity is AgreementActivity) {
                println("   (tap: ${activity.getString(R.string.agreement_accept)})")
                activity.findViewById<View>(R.id.tv_agree).performClick()
                // Runs what the click posted before the wait for the next activity.
                shadowOf(activity.mainLooper).idle()
            }
            if (activity is LoginActivity) {
                println("   (tick the agreement, tap: WeChat login)")
                activity.mDatabind.cbAgree.performClick()
                activity.mDatabind.sclWechatLogin.performClick()
            }
            if (activity is ToolWebActivity) {
                val entry = activity.findViewById<TextView>(com.brivalio.v.show.R.id.tv_permission_setting)
                println("   (tap: ${entry.text})")
                entry.performClick()
            }
            // Null after 70 s of app time with no new activity, which ends the loop.
            intent = AppDriver.awaitStartedActivity()
        }
        println("== the app waits on ${if (screens > 0) "the last screen" else "nothing"}")
        backend.stop()
    }
}
