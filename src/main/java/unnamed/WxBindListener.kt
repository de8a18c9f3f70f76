/*
 * The bind outcome: the backend's bean, or the error code as text.
 */
package unnamed

import com.garrilix.common.bean.tx.WechatBean

interface WxBindListener {
    fun onBindWxSuccess(weChatBean: WechatBean?)

    fun onBind(errCode: String?)
}
