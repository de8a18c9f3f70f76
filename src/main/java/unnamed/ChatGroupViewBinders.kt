/*
 * Binds four chat message kinds to list rows for a MultiType adapter: left text, right text, left
 * ad and left red envelope. Each binder builds the same ChatRowHolder from its own layout through
 * row, so every layout must contain tv_name. Other views are looked up at bind time, so their ids
 * only matter to the binder that uses them. A tap on a red envelope goes to the
 * GroupRedEnvelopeListener given to its binder.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import me.drakeet.multitype.ItemViewBinder

/** A chat row: the sender's name over the message. */
class ChatRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once when the row is made; a layout without tv_name fails as soon as its row is
     * created.
     */
    val name: TextView = view.findViewById(R.id.tv_name)
}

/**
 * attachToRoot is false because the RecyclerView adds the row itself; passing the parent still
 * applies its layout params.
 */
private fun row(inflater: LayoutInflater, parent: ViewGroup, layout: Int) = ChatRowHolder(inflater.inflate(layout, parent, false))

class LeftTextViewBinder : ItemViewBinder<MessageLeftTextBean, ChatRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = row(inflater, parent, R.layout.chat_group_left_text_view)

    override fun onBindViewHolder(holder: ChatRowHolder, item: MessageLeftTextBean) {
        holder.name.text = item.name
        // Looked up on each bind, as the shared holder keeps only the name view.
        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = item.msg
    }
}

class RightTextViewBinder : ItemViewBinder<MessageRightTextBean, ChatRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = row(inflater, parent, R.layout.chat_group_right_text_view)

    override fun onBindViewHolder(holder: ChatRowHolder, item: MessageRightTextBean) {
        holder.name.text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = item.msg
    }
}

/** A feed ad from the ad SDK in the sender's bubble. */
class LeftADViewBinder : ItemViewBinder<MessageLeftADBean, ChatRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = row(inflater, parent, R.layout.chat_group_left_ad_view)

    override fun onBindViewHolder(holder: ChatRowHolder, item: MessageLeftADBean) {
        holder.name.text = item.name
        // The ad presenter needs an Activity; a row whose context is not one keeps its name but
        // shows no ad.
        val activity = holder.itemView.context as? Activity ?: return
        // At each bind the shared presenter loads and then shows into this row's fl_ad, so a
        // recycled row asks for an ad again.
        AdPresenter.getInstance(activity).apply { load(false, "聊天群信息流", "") }
            .show(activity, holder.itemView.findViewById<FrameLayout>(R.id.fl_ad))
    }
}

/** A red envelope showing its state; a tap hands it to [listener]. */
class RedEnvelopeViewBinder(private val listener: GroupRedEnvelopeListener) : ItemViewBinder<MessageLeftRedEnvelopeBean, ChatRowHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = row(inflater, parent, R.layout.chat_group_left_red_envelope)

    override fun onBindViewHolder(holder: ChatRowHolder, item: MessageLeftRedEnvelopeBean) {
        holder.name.text = item.name
        // Status codes map to labels: 2 taken, 3 expired, 4 no longer valid, 5 all taken. Any
        // other code, including 0 and 1, shows the take label.
        val state = when (item.hb_status) {
            2 -> "已领取"
            3 -> "已过期"
            4 -> "已失效"
            5 -> "已领完"
            else -> "领取红包"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_red).apply {
            // Two lines, the message over the state. A null msg gives the default greeting, so msg
            // null with hb_status 3 shows the greeting over "已过期". An empty msg stays empty.
            text = "${item.msg ?: "恭喜发财，大吉大利"}\n$state"
            // The tap is set whatever the state, so the listener also gets taken and expired
            // envelopes and must judge them itself.
            setOnClickListener { listener.openRedEnvelope(item) }
        }
    }
}
