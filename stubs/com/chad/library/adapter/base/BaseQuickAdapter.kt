// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry here serves: a
// RecyclerView adapter over a list, each row inflated from one layout and filled by convert().
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

fun interface GridSpanSizeLookup {
    fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int
}

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null,
) : RecyclerView.Adapter<VH>() {
    var data: MutableList<T> = data ?: ArrayList()
        private set
    private var onItemClickListener: OnItemClickListener? = null
    private var gridSpanSizeLookup: GridSpanSizeLookup? = null

    protected abstract fun convert(holder: VH, item: T)

    fun getItem(position: Int): T = data[position]

    fun setList(list: Collection<T>?) {
        // Each call stores a fresh copy, so a list taken earlier from data no longer follows the
        // adapter; the library's setList instead clears and refills the same data list.
        data = if (list == null) ArrayList() else ArrayList(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** In a grid, each row's span comes from [lookup] while it is set. */
    fun setGridSpanSizeLookup(lookup: GridSpanSizeLookup?) {
        gridSpanSizeLookup = lookup
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                gridSpanSizeLookup?.getSpanSize(manager, getItemViewType(position), position) ?: 1
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, it, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])

    /**
     * Only data rows are counted here; the library's adapter can also count headers, footers, an
     * empty view and a load-more row.
     */
    override fun getItemCount(): Int = data.size
}
