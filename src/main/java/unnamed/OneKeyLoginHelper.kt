package unnamed

import android.app.Activity
import com.garrilix.common.app.EventLiveData
import com.garrilix.common.app.YiDunAuth
import com.garrilix.common.app.eventViewModel
import signin.PhoneCheck

/**
 * The one-key phone check: [login] gets the carrier's token for this phone's number and posts it to
 * the asking page's event (eventViewModel.yiDunAuthEvent here); [preLogin] readies the check and,
 * when the user asked for it, goes on with it.
 */
open class OneKeyLoginHelper protected constructor(private val event: () -> EventLiveData<YiDunAuth>) {
    fun preLogin(activity: Activity, proceed: Boolean) {
        if (proceed) login(activity)
    }

    fun login(activity: Activity) {
        if (!ActivityUtils.isValid(activity)) return
        PhoneCheck.getToken(activity) { token, accessCode -> event().setValue(YiDunAuth(token, accessCode)) }
    }

    companion object {
        private val helper = OneKeyLoginHelper { eventViewModel.yiDunAuthEvent }

        @JvmStatic
        fun getInstance(): OneKeyLoginHelper = helper
    }
}
