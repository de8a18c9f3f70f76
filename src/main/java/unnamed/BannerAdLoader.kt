/*
 * Loads and then shows a banner through the activity's shared ad presenter.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrilix.ad.msdk.bean.BannerFeedBean
import com.garrilix.ad.msdk.presenter.AdPresenter

/** Loads a banner ad for [bean]'s module into a container. */
object BannerAdLoader {
    @JvmStatic
    fun load(activity: Activity, container: ViewGroup?, bean: BannerFeedBean) {
        // Only a FrameLayout can take the ad; a null or other container returns before anything
        // loads.
        if (container !is FrameLayout) return
        // load and show run on the same presenter instance, in that order.
        AdPresenter.getInstance(activity).apply { load(false, bean.module_type, "") }.show(activity, container)
    }
}
