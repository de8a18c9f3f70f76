/*
 * Receives the tapped envelope's bean from RedEnvelopeViewBinder, whatever its state.
 */
package unnamed

import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean

/** Hears a tap on a red envelope in the chat group list. */
interface GroupRedEnvelopeListener {
    fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean)
}
