/*
 * Gives the home page's default red packet mode, which is always MODE_VIDEO, or 1.
 */
package com.garrilix.common.helper

/** The red packet modes of the home page's mode buttons. */
object RedModeHelper {
    /** Red packets come with the videos. */
    const val MODE_VIDEO = 1

    @JvmStatic
    fun getDefaultMode(): Int = MODE_VIDEO
}
