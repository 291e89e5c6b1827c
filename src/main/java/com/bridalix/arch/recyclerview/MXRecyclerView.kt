/*
 * Provides a RecyclerView whose nested ViewHolder and Adapter base classes work with data binding
 * and a nullable item list. A holder inflates its binding from a layout resource. The Adapter asks
 * its subclass for a holder and gives it a click handler. When binding, it looks up the item and
 * passes it to the subclass's three-argument onBindViewHolder.
 */
package com.bridalix.arch.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class MXRecyclerView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    abstract class ViewHolder<B : ViewDataBinding, T>
    /**
     * By default the binding is inflated into parent's context without attaching it, because
     * RecyclerView attaches item views itself.
     */
    internal constructor(
        parent: ViewGroup, private var resId: Int, protected val binding: B = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), resId, parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        fun getContext(): Context {
            return binding.root.context
        }
    }

    /**
     * A null list counts as zero items.
     */
    abstract class Adapter<VH : ViewHolder<out ViewDataBinding, out T>, T> constructor(
        private var list: List<T>?
    ) : RecyclerView.Adapter<VH>() {

        abstract fun onCreateDataBindingViewHolder(parent: ViewGroup, viewType: Int): VH

        /**
         * Returns null for a null list or a position out of range.
         */
        open fun getItem(position: Int): T? {
            return list?.getOrNull(position)
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val holder = onCreateDataBindingViewHolder(parent, viewType)
            // The listener and position are read at click time. A listener set later still reaches
            // existing holders, and layoutPosition reflects the holder's current place.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(this@Adapter, holder, holder.layoutPosition)
            }
            return holder
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Positions whose item is null skip the subclass bind.
            val data = getItem(position) ?: return
            onBindViewHolder(holder, data, position)
        }

        abstract fun onBindViewHolder(holder: VH, itemDate: T, position: Int)

        private var itemClickListener: OnItemClickListener? = null

        fun setItemClickListener(itemClickListener: OnItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        interface OnItemClickListener {
            fun onItemClick(
                adapter: Adapter<*, *>,
                holder: ViewHolder<*, *>,
                position: Int
            )
        }

    }

}
