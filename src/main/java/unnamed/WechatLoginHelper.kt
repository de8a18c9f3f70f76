/*
 * One shared instance keeps a delivery for each position and listens on EventBus. An answer
 * reaches the delivery waiting on its position once; answers with no waiting position are dropped.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.BindWXEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import signin.WechatSignIn

/**
 * Asks WeChat for a sign-in code tagged with a position; WeChat's answer (BindWXEvent) goes on to
 * the app event that the asking page observes: appViewModel().bindWechatEvent for [bindWechat].
 */
class WechatLoginHelper private constructor() {
    private val waiting = HashMap<String, (BindWXEvent) -> Unit>()

    fun bindWechat(activity: Activity?, position: String) = request(activity, position) { appViewModel().bindWechatEvent.setValue(it) }

    fun request(activity: Activity?, position: String, deliver: (BindWXEvent) -> Unit) {
        // An invalid activity stores and requests nothing.
        if (!ActivityUtils.isValid(activity)) return
        // A second request for the same position replaces the first delivery, so only the latest
        // asker hears the answer.
        waiting[position] = deliver
        // Registers on first use and stays registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        WechatSignIn.requestCode(activity!!, position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        // remove makes each delivery one-shot, and ThreadMode.MAIN runs it on the main thread.
        waiting.remove(event.position)?.invoke(event)
    }

    companion object {
        private val helper = WechatLoginHelper()

        @JvmStatic
        fun getInstance(): WechatLoginHelper = helper
    }
}
