package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/** Asks for a refresh when its list, already at the top, is pulled further down. */
class PullRefreshLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var enabledRefresh = true
    private var refreshing = false
    private var downY = 0f
    private var listener: (() -> Unit)? = null

    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (enabledRefresh && !refreshing && ev.y - downY > touchSlop
                && getChildAt(0)?.canScrollVertically(-1) != true) {
                refreshing = true
                listener?.invoke()
            }
        }
        return false
    }
}
