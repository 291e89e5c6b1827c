/*
 * Shows three lists in one RecyclerView: headers first, then data items, then footers. Each entry
 * is a delegate that chooses its view type, creates and fills its holder, and decides on clicks.
 * itemAt turns an adapter position into an entry. getItemViewType also records that entry in
 * delegatesByType, so onCreateViewHolder, which receives only the type, can find a delegate to
 * create the holder. Attach, detach and recycle callbacks go to the entry at the holder's current
 * position, and the data items can be replaced or appended while footers can be appended.
 */
package com.github.galnobex.basic.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.galnobex.basic.delegate.IRVItemDelegate

/**
 * A list of headers, then the data items, then footers; each item is its own delegate, which
 * makes, binds and answers clicks for its view.
 */
class RecyclerComplexBaseAdapter<H : IRVItemDelegate, D : IRVItemDelegate, F : IRVItemDelegate>(
    private val context: Context?,
    data: List<D>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = mutableListOf<H>()
    private val items = mutableListOf<D>().apply { data?.let { addAll(it) } }
    private val footers = mutableListOf<F>()
    /**
     * Keyed by view type, it holds the last entry that reported each type, so entries sharing a
     * type must create the same kind of holder.
     */
    private val delegatesByType = SparseArray<IRVItemDelegate>()

    /**
     * E.g. with 2 headers, 3 items and 1 footer, position 4 gives items[2] and position 5 gives
     * footers[0].
     */
    private fun itemAt(position: Int): IRVItemDelegate = when {
        position < headers.size -> headers[position]
        position < headers.size + items.size -> items[position - headers.size]
        else -> footers[position - headers.size - items.size]
    }

    override fun getItemCount() = headers.size + items.size + footers.size

    override fun getItemViewType(position: Int): Int {
        val item = itemAt(position)
        val viewType = item.getViewType(position)
        delegatesByType.put(viewType, item)
        return viewType
    }

    /**
     * Depends on getItemViewType having already recorded an entry for this type; the constructor's
     * context is used when given, otherwise the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesByType.get(viewType).getHolder(context ?: parent.context, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemAt(position)
        item.refreshView(context ?: holder.itemView.context, holder, position)
        // Holders are reused, so the listener is set or cleared on every bind; the click reads
        // bindingAdapterPosition when it happens, so it reflects moves made since binding.
        if (item.isNeedItemClick) {
            holder.itemView.setOnClickListener { item.itemClick(it, holder.bindingAdapterPosition) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun holderItem(holder: RecyclerView.ViewHolder): IRVItemDelegate? {
        // bindingAdapterPosition is -1 once the holder is no longer tied to an item, e.g. after
        // notifyDataSetChanged; such holders get no callback.
        val position = holder.bindingAdapterPosition
        return if (position in 0 until itemCount) itemAt(position) else null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holderItem(holder)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holderItem(holder)?.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holderItem(holder)?.onViewRecycled(holder)
    }

    /**
     * The data items become the given ones.
     */
    fun refreshList(list: List<D>?) {
        // A null list leaves no data items, while headers and footers stay; the whole list is
        // redrawn.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The data items become the one given, e.g. an empty or error view.
     */
    fun refreshList(item: D?) {
        refreshList(item?.let { listOf(it) })
    }

    fun addItems(list: List<D>?) {
        if (list.isNullOrEmpty()) return
        // The start is counted before the add: with 1 header and 3 items, two new items land at
        // positions 4 and 5, still ahead of the footers.
        val start = headers.size + items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun addFooterView(footer: F?) {
        if (footer == null) return
        footers.add(footer)
        // The new footer is last, so after the add its position is itemCount - 1.
        notifyItemInserted(itemCount - 1)
    }
}
