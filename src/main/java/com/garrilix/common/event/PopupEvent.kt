package com.garrilix.common.event

/** Posted on EventBus by the home page when the host may show its popups ([show] true). */
class PopupEvent(val show: Boolean)
