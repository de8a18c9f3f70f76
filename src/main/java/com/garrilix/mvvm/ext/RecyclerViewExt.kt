/*
 * init replaces the list's layout manager and adapter, sets the nested-scroll flag and returns the
 * same RecyclerView so calls can chain. setup and setupRecycler only forward to it with the same
 * default.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets up a list: its layout manager, its adapter and whether it scrolls inside its parent. */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = nestedScroll
    return this
}

fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean = true) =
    init(layoutManager, adapter, nestedScroll)

fun RecyclerView.setupRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean = true) =
    init(layoutManager, adapter, nestedScroll)
