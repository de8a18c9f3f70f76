// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry here serves: the
// widget factory. Its one-tab news widget lists one channel's items, asked of the app's backend
// (its news/list endpoint, through the app's base-URL setting), each with like and favourite marks
// the user toggles. The draw-video feed is in DrawVideo.kt.
package com.bytedance.sdk.dp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT
import com.google.gson.reflect.TypeToken

object DPSdk {
    fun interface StartListener {
        fun onStartComplete(isSuccess: Boolean, message: String)
    }

    private var started = false

    @JvmStatic
    fun isStartSuccess() = started

    /** Starts the SDK (at once here) and tells the listener on the main thread. */
    @JvmStatic
    fun start(listener: StartListener) {
        // Start always succeeds here, with an empty message, while the SDK's own start can report
        // false.
        Handler(Looper.getMainLooper()).post {
            started = true
            listener.onStartComplete(true, "")
        }
    }

    @JvmStatic
    fun factory(): DPSdk = this

    fun createDraw(params: DPWidgetDrawParams): IDPWidget = DrawWidget(params.listener)

    fun createNewsOneTab(params: DPWidgetNewsParams): IDPWidget = object : IDPWidget {
        private val fragment = NewsOneTabFragment().also { it.params = params }

        override fun getFragment(): Fragment = fragment

        override fun destroy() {
            fragment.params = null
        }
    }
}

class NewsOneTabFragment : Fragment() {
    internal var params: DPWidgetNewsParams? = null

    private class Item(override val groupId: Long, override val title: String) : IDPNativeData {
        override var isLike = false
        override var isFavor = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        params?.let { load(it, list) }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    private fun load(params: DPWidgetNewsParams, list: LinearLayout) {
        val refreshing = TextView(list.context).apply { text = "正在刷新…" }
        if (params.showRefreshAnim) list.addView(refreshing)
        params.listener?.onDPRequestStart(null)
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        RequestHelper.post("api/news/list", mapOf("category" to params.channelCategory), type,
            RequestManagerFailNewKT<List<Map<String, Any>>>({ news ->
                val listener = this.params?.listener
                list.removeView(refreshing)
                val hidden = listener?.onDPNewsFilter(news.orEmpty()).orEmpty()
                news.orEmpty().filter { (it["group_id"] as Number).toLong() !in hidden }.forEach { list.addView(row(list, it, listener)) }
                listener?.onDPRequestSuccess(news.orEmpty())
                listener?.onDPRefreshFinish()
            }, {
                list.removeView(refreshing)
                this.params?.listener?.onDPRequestFail(it.errCode, it.errorMsg, null)
            }))
    }

    private fun row(list: LinearLayout, map: Map<String, Any>, listener: IDPNewsListener?): View {
        // The list's own context, so an answer that comes after the page has gone still builds.
        val context = list.context
        val item = Item((map["group_id"] as Number).toLong(), map["title"].toString())
        val like = TextView(context).apply { setPadding(24, 0, 24, 0) }
        val favor = TextView(context)
        fun refresh() {
            like.text = if (item.isLike) "已赞" else "赞"
            favor.text = if (item.isFavor) "已收藏" else "收藏"
        }
        like.setOnClickListener { item.isLike = !item.isLike; refresh(); listener?.onDPNewsLike(map, item) }
        favor.setOnClickListener { item.isFavor = !item.isFavor; refresh(); listener?.onDPNewsFavor(map, item) }
        refresh()
        val marks = LinearLayout(context)
        marks.addView(TextView(context).apply { text = map["source"]?.toString() }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        marks.addView(like)
        marks.addView(favor)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            addView(TextView(context).apply {
                text = item.title
                textSize = 16f
                setOnClickListener { listener?.onDPNewsItemClick(map) }
            })
            addView(marks)
        }
    }
}
