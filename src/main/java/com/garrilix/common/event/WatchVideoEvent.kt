package com.garrilix.common.event

/** Posted when a reward video asked for at [position] has earned its reward. */
class WatchVideoEvent(val position: Int)
