/*
 * onInterceptTouchEvent takes a gesture from the child only once it moves down past the touch
 * slop, and onTouchEvent then moves the child by half the drag. The refreshing flag blocks new
 * pulls; it is set on release past trigger and cleared by setRefreshing(false).
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull to refresh around one scrolling child: pulling the child down from its top past a threshold
 * and letting go calls the refresh listener; the child stays lowered until [finishRefresh].
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: (() -> Unit)? = null
    private var enabledRefresh = true
    private var refreshing = false
    private var startY = 0f
    /**
     * 64dp in pixels: at density 3 that is 192 px, and since the child moves half the drag, the
     * finger must travel 384 px.
     */
    private val trigger = 64 * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnRefreshListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        // Only false moves the child back; true just blocks new pulls.
        if (!refreshing) content()?.animate()?.translationY(0f)
    }

    fun finishRefresh() = setRefreshing(false)

    private fun content(): View? = getChildAt(0)

    /**
     * With no child, null == false is false, so there is nothing to pull.
     */
    private fun canPull() = enabledRefresh && !refreshing && content()?.canScrollVertically(-1) == false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        // DOWN is recorded but not taken, so the child still gets taps; later moves are measured
        // from it.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) startY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - startY > touchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        val pulled = (ev.y - startY).coerceAtLeast(0f) / 2
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startY = ev.y
            MotionEvent.ACTION_MOVE -> content()?.translationY = pulled
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel always springs back, even past trigger.
                if (ev.actionMasked == MotionEvent.ACTION_UP && pulled >= trigger) {
                    refreshing = true
                    content()?.translationY = trigger
                    listener?.invoke()
                } else {
                    content()?.animate()?.translationY(0f)
                }
            }
        }
        return true
    }
}
