package com.garrilix.common.event

/** Posted on EventBus once a calendar reminder was asked for: [success] if it was added. */
class CalendarRemindEvent(val success: Boolean)
