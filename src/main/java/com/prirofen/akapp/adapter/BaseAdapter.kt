/*
 * Base for RecyclerView adapters over a list: subclasses give the layout for each view type and
 * wrap the inflated view in a holder, then bind rows through the item-typed onBindViewHolder.
 */
package com.prirofen.akapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T> :
    RecyclerView.Adapter<VH>() {
    open val mItems: List<T> = mutableListOf<T>()
    private lateinit var mLayoutInflater:LayoutInflater


    @LayoutRes
    abstract fun getLayoutResId(itemViewType: Int): Int

    abstract fun onCreateViewHolder(root: View):VH

    /**
     * The inflater is created only here, so the adapter must be attached to a RecyclerView before
     * any holder is created.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mLayoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): VH {
        val root = mLayoutInflater.inflate(getLayoutResId(getItemViewType(position)), parent, false)
        return onCreateViewHolder(root)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, getItem(holder.adapterPosition), position)
    }

    /**
     * Does nothing by default; subclasses override it to fill the row.
     */
    open fun onBindViewHolder(holder:VH,item:T,position: Int){

    }

    fun getItem(position: Int):T{
        return mItems[position]
    }
}
