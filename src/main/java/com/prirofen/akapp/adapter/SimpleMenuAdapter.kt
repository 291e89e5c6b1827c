/*
 * Lists plain strings as menu rows and can mark the row at selectIndex. Row clicks are forwarded
 * to the listener with the index, the text and the holder.
 */
package com.prirofen.akapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.realauth.OnItemClickListener

class SimpleMenuAdapter(
    private val items: ArrayList<String>,
    private val onItemClickListener: OnItemClickListener<String, SimpleMenuAdapter.SimpleMenuViewHolder>?,
    private val showSelected: Boolean
) : RecyclerView.Adapter<SimpleMenuAdapter.SimpleMenuViewHolder>() {

    private var selectIndex = -1
    /**
     * Does not refresh rows itself; the caller must notify the adapter, as
     * MenuDialogFragment.setSelectedIndex does.
     */
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_list, parent, false)
        return SimpleMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SimpleMenuViewHolder, position: Int) {
        holder.content.setText(items[position])
        // With showSelected true and selectIndex 2, only row 2 shows the mark. The default of -1
        // marks no row, and with showSelected false no mark ever shows.
        holder.selected.visibility = if (showSelected && selectIndex == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { view ->
            if (holder.adapterPosition > -1) {
                onItemClickListener?.onItemClick(
                    holder.adapterPosition,
                    items[holder.adapterPosition],
                    holder
                )
            }
        }
    }

    inner class SimpleMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView
        val selected: ImageView

        init {
            content = itemView.findViewById(R.id.menu_content)
            selected = itemView.findViewById(R.id.menu_selected)
        }
    }
}
