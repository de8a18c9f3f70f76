/*
 * Small event types for the lottery and reward-video flows, either immutable or empty markers;
 * CloseMessageAuthEvent keeps its flag private behind isClosed, and GoldDialogEvent's only named
 * type is 1.
 */
package com.garrilix.common.event

/** A reward video with ad id [type] has ended. */
class AdEndEvent(val type: Int)

/** A reward video was skipped. */
class AdSkipEvent

/** The text-message auth page was left; [isClosed] when the user closed it. */
class CloseMessageAuthEvent(private val closed: Boolean) {
    fun isClosed() = closed
}

/** The positions an EventMessage or a WeChat bind is posted for. */
object EventPosition {
    const val POSITION_CONTINUE = 20074
    const val POSITION_BIND_WX = 20075
}

/** The scenes the nine-grid draw starts an ad or a bind from. */
object EventSource {
    /**
     * EventSource only aliases EventPosition: NINE_LOTTERY_BIND is 20075 and NINE_LOTTERY_CONTINUE
     * is 20074, so either name matches the same listener check.
     */
    const val NINE_LOTTERY_BIND = EventPosition.POSITION_BIND_WX
    const val NINE_LOTTERY_CONTINUE = EventPosition.POSITION_CONTINUE
}

/** A gold dialog of [type] was shown or closed. */
class GoldDialogEvent(val closed: Boolean, val type: Int) {
    companion object {
        const val TYPE_DIALOG = 1
    }
}

/** The user's gold changed: pages showing it reload. */
class RefreshGoldEvent
