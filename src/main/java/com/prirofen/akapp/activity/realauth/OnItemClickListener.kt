/*
 * Row click callback receiving the row index, its nullable item and the holder.
 */
package com.prirofen.akapp.activity.realauth

import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener<T, H : RecyclerView.ViewHolder> {
    fun onItemClick(index: Int, item: T?, holder: H)
}
