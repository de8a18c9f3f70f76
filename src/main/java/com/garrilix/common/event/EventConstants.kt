/*
 * WECHAT_BIND is a string tag, unlike the int tag in EventKeys.
 */
package com.garrilix.common.event

/** The tag of a WeChat sign-in asked for to bind WeChat for payouts. */
object EventConstants {
    const val WECHAT_BIND = "wechat_bind"
}
