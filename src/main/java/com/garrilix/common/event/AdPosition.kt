/*
 * Distinct ints 1 and 2, compared with WatchVideoEvent.position.
 */
package com.garrilix.common.event

/** The positions a red-envelope reward video reports in its WatchVideoEvent. */
object AdPosition {
    const val HONGBAO = 1
    const val DOUBLE_REWARD = 2
}
