/*
 * The login outcome: the backend's bean on success, a message on failure.
 */
package unnamed

import com.garrilix.common.bean.tx.WechatBean

interface WechatLoginCallback {
    fun onWechatLoginSuccess(bean: WechatBean?)

    fun onWechatLoginFail(msg: String?)
}
