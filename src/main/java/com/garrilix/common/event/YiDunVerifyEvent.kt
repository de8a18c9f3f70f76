package com.garrilix.common.event

/** Posted when the backend has checked a captcha answer. */
class YiDunVerifyEvent(val isSuccess: Boolean)
