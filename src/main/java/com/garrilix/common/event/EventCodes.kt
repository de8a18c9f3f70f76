/*
 * The codes run from 10010 to 10014; an EventMessage carries only its code, so listeners tell
 * events apart by these numbers alone.
 */
package com.garrilix.common.event

/** The codes of the EventMessages that a reward video or the withdraw flow posts. */
object EventCodes {
    const val CODE_IGNORED = 10010
    const val CODE_VIDEO_WATCHED = 10011
    const val CODE_WITHDRAW_SUCCESS = 10012
    const val CODE_SKIPPED = 10013
    const val CODE_NOOP = 10014
}
