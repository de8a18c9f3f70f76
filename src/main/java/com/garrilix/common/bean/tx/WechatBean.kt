package com.garrilix.common.bean.tx

/** The backend's answer to a WeChat login: the session token and the WeChat profile. */
class WechatBean(val token: String? = null, val nickname: String? = null, val headimgurl: String? = null)
