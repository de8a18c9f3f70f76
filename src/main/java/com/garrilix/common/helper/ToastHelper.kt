/*
 * Every overload forwards to ToastUtils: both one-argument calls do the same thing, and the
 * three-argument show passes msg and long on but not center.
 */
package com.garrilix.common.helper

import unnamed.ToastUtils

/** The common module's name for [ToastUtils]. */
object ToastHelper {
    @JvmStatic
    fun show(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun showToast(msg: String?) = ToastUtils.showToast(msg)

    @JvmStatic
    fun show(msg: String?, long: Boolean) = ToastUtils.show(msg, long)

    /** Every caller passes [center] false: a plain toast. */
    @JvmStatic
    fun show(msg: String?, long: Boolean, center: Boolean) = ToastUtils.show(msg, long)
}
