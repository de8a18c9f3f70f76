/*
 * The popup takes its context from the newest live activity that AppManager tracks, falling back
 * to the Application when none is alive. showBottomAd loads a banner into the given container only
 * when that context really is an Activity.
 */
package com.garrilix.base.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrilix.ad.msdk.bean.BannerFeedBean
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import unnamed.BannerAdLoader

/** A center popup over the newest activity, with a bottom ad it can show. */
open class BaseCenterPopup : CenterPopupView(AppManager.getInstance().currentActivity() ?: AppConfig.instance) {

    fun showBottomAd(container: ViewGroup, param: BottomADParam) {
        // The Application fallback is not an Activity, so a popup built while no activity was
        // alive returns here and never loads an ad.
        val activity = context as? Activity ?: return
        // A param with show false, or any container other than a FrameLayout, returns with nothing
        // loaded.
        if (!param.show || container !is FrameLayout) return
        BannerAdLoader.load(activity, container, BannerFeedBean().apply { module_type = param.moduleType })
    }
}
