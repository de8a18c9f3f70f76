package com.garrilix.common.event

/** Posted when the user's phone was verified for the page named [source]. */
class UserVerifyEvent(val source: String)
