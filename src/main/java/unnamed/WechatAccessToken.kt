package unnamed

/** WeChat's answer to a code exchange; [errcode] is set instead when the code is refused. */
class WechatAccessToken(val access_token: String? = null, val openid: String? = null, val errcode: Int = 0, val errmsg: String? = null)
