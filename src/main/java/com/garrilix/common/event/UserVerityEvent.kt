package com.garrilix.common.event

/** Posted when the phone number has been verified on the message auth page. */
class UserVerityEvent
