package com.prirofen.akapp.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that only keeps its item view.
 */
class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
