// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves:
// the draw-video feed. Its videos are placeholders that "play" for VIDEO_MILLIS each while the feed's
// fragment is resumed, reporting play, pause, over and page changes to the listener.
package com.bytedance.sdk.dp

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class DPWidgetDrawParams private constructor() {
    var listener: IDPDrawListener? = null
        private set

    fun listener(listener: IDPDrawListener) = apply { this.listener = listener }

    companion object {
        @JvmStatic
        fun obtain() = DPWidgetDrawParams()
    }
}

abstract class IDPDrawListener {
    open fun onDPRefreshFinish() {}
    open fun onDPPageChange(position: Int) {}
    open fun onDPVideoPlay(map: Map<String, Any>) {}
    open fun onDPVideoPause(map: Map<String, Any>) {}
    open fun onDPVideoOver(map: Map<String, Any>) {}
}

internal class DrawWidget(listener: IDPDrawListener?) : IDPWidget {
    private val page = DrawVideoFragment().also { it.listener = listener }

    override fun getFragment(): Fragment = page

    override fun destroy() {
        page.listener = null
    }
}

/** The draw feed: one full-screen video after another while resumed. */
class DrawVideoFragment : Fragment() {
    var listener: IDPDrawListener? = null
    private var position = 0
    private var title: TextView? = null
    private val next = Runnable { onVideoOver() }
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { gravity = Gravity.CENTER; setTextColor(Color.WHITE) }.also { title = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title?.text = "视频 ${position + 1}"
        listener?.onDPRefreshFinish()
    }

    override fun onResume() {
        super.onResume()
        listener?.onDPVideoPlay(video())
        handler.postDelayed(next, VIDEO_MILLIS)
    }

    override fun onPause() {
        handler.removeCallbacks(next)
        listener?.onDPVideoPause(video())
        super.onPause()
    }

    private fun onVideoOver() {
        listener?.onDPVideoOver(video())
        position++
        title?.text = "视频 ${position + 1}"
        listener?.onDPPageChange(position)
        listener?.onDPVideoPlay(video())
        handler.postDelayed(next, VIDEO_MILLIS)
    }

    private fun video() = mapOf<String, Any>("group_id" to position.toLong())

    companion object {
        const val VIDEO_MILLIS = 15_000L
    }
}
