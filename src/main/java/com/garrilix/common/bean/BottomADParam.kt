package com.garrilix.common.bean

/** A bottom ad under a dialog: whether to show it, its module type and an extra tag. */
class BottomADParam(val show: Boolean, val moduleType: String, val extra: String)
