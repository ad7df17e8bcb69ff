package com.jaltedor.myfairphone.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter containing basic logic for working with binding of a list of items with a [RecyclerView.ViewHolder].
 *
 * Requires a [List] of items of type [T] provided by [setItems].
 */
abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<VH>() {

    var onItemClickListener: ((T, Int) -> Unit)? = null
    private var items: MutableList<T> = mutableListOf()

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        // The listener is read at bind time. Rows bound before it is set get no click handler
        // until they are rebound.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { listener(item, position) }
        }
        onBindItemViewHolder(holder, item)
    }

    abstract fun onBindItemViewHolder(holder: VH, item: T)

    override fun getItemCount() = items.size

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(getPosition(item))
    }

    fun getItem(position: Int): T = items[position]

    fun getPosition(item: T) = items.indexOf(item)

    /**
     * This copies into a new mutable list, so addItem never changes the caller's list. Every row
     * is then redrawn.
     */
    fun setItems(items: List<T>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }
}
