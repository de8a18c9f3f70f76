package com.garrilix.common.bean

/** The gold a reward video earned, as the ad SDK reports it. */
class GoldBean
