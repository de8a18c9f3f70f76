/*
 * A single int tag, 1001, for the WeChat login flow.
 */
package com.garrilix.common.event

/** Tags that tell one WeChat sign-in flow from another. */
object EventKeys {
    const val WECHAT_LOGIN = 1001
}
