/*
 * Acts as the lifecycle callbacks that AppConfig registers: each activity is added when created
 * and removed when destroyed. The list therefore runs from oldest to newest, and currentActivity
 * is the most recently created one still alive. finishAll finishes every activity and empties the
 * list.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The stack of live activities, so that the app can close them all at once. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        private val manager = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = manager
    }

    /**
     * Touched only from the lifecycle callbacks and the methods below, and the callbacks arrive on
     * the main thread.
     */
    private val activities = ArrayList<Activity>()

    /** The newest live activity, if any. */
    fun currentActivity(): Activity? = activities.lastOrNull()

    /** The activity on top, for a service that needs one to show over. */
    fun topActivity(): Activity? = currentActivity()

    fun finishAll() {
        // Loops over a copy, so a removal during the loop can't disturb the iteration; activities
        // already finishing are skipped.
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
        // Cleared at once; the later onActivityDestroyed calls then remove entries that are no
        // longer there, which does nothing.
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
