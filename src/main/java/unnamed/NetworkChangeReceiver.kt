package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hears the system's connectivity broadcasts. */
class NetworkChangeReceiver : BroadcastReceiver() {
    private var listener: (() -> Unit)? = null

    fun setOnNetworkChangeListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.invoke()
    }
}
