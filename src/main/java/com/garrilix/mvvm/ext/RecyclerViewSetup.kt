package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** [init] under the name the feed home uses. */
fun RecyclerView.setupRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, nestedScroll: Boolean = true) =
    init(layoutManager, adapter, nestedScroll)
