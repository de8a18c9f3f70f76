package unnamed

/** WeChat's profile of the signed-in user; [errcode] is set instead when the token is refused. */
class WechatUserInfo(val openid: String? = null, val nickname: String? = null, val headimgurl: String? = null, val errcode: Int = 0)
