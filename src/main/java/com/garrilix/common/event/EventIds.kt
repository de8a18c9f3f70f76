package com.garrilix.common.event

/** Tags of flows whose results come back as events; the name is the tag. */
enum class EventIds { WX_LOGIN }
