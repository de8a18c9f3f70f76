/*
 * getOpenState always returns STATE_OPEN, which is 1, the only state defined.
 */
package com.garrilix.common.helper

/** The red-paper trigger that the home page sets for the red-paper page. */
object RedPaperHelper {
    const val STATE_OPEN = 1

    @JvmStatic
    fun getOpenState(): Int = STATE_OPEN
}
