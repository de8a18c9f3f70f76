// Stand-in for MultiType (me.drakeet.multitype), which no registry here serves: a RecyclerView
// adapter that shows each item with the binder registered for the item's class.
package me.drakeet.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)
}

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<*, *>>()

    var items: List<*> = emptyList<Any>()

    /**
     * Registering a class twice appends a second entry and the first one keeps winning, unlike
     * MultiType, which drops the earlier binder.
     */
    fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
        classes.add(clazz)
        binders.add(binder)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val type = classes.indexOfFirst { it.isInstance(items[position]) }
        require(type >= 0) { "No binder registered for ${items[position]?.javaClass}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (binders[holder.itemViewType] as ItemViewBinder<Any, RecyclerView.ViewHolder>).onBindViewHolder(holder, items[position]!!)
    }
}
