/*
 * This class never hears the BindWXEvent itself, so bindWxByCode must be called by the page that
 * holds the code.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import signin.WechatSignIn

/**
 * Binds a WeChat account for payouts: WeChat answers [bindWx] with a code, posted as BindWXEvent
 * with the given position; the page that asked hands it to [bindWxByCode], which binds on the backend.
 */
class WxBindHelper(private val activity: Activity, private val listener: WxBindListener) {
    /** 0 when the bind was started here, by the withdraw flow. */
    var bindScene = 0

    fun bindWx(position: String) {
        // Reset on every request; any other value comes only from callers setting the field.
        bindScene = 0
        WechatSignIn.requestCode(activity, position)
    }

    fun bindWxByCode(code: String) {
        RequestHelper.post("api/bind/wechat", mapOf("code" to code), WechatBean::class.java,
            RequestManagerFailNewKT<WechatBean>({ listener.onBindWxSuccess(it) }, { listener.onBind(it.errCode.toString()) }))
    }
}
