package com.prirofen.akapp.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * Has no public constructor, so only this class can create instances.
 */
class MessageTabViewHolder protected constructor() : RecyclerView.ViewHolder(null)
