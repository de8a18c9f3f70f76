/*
 * getPageInfo always returns FEED_WITHDRAW, the string feed_withdraw, so every request names the
 * same page.
 */
package com.garrilix.common.helper

/** Names the withdraw page that the main host opens when a page asks for it. */
object WithdrawPageHelper {
    const val FEED_WITHDRAW = "feed_withdraw"

    @JvmStatic
    fun getPageInfo(): String = FEED_WITHDRAW
}
