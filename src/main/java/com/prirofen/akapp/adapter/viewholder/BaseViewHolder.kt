package com.prirofen.akapp.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Protected constructor on a final class, so only code inside this class can create one.
 */
class BaseViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
