package com.garrilix.common.event

/** Posted when the one-key phone check has ended, with the backend's code and message on failure. */
class YiDunPhoneVerifyEvent(val isSuccess: Boolean, val code: Int, val message: String?)
