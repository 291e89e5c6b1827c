package com.prirofen.akapp.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * Protected constructor on a final class, so only code inside this class can create one.
 */
class BaseViewHolder protected constructor() : RecyclerView.ViewHolder(null) {
}
