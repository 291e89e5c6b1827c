/*
 * Wraps one RecyclerView item view and adds no fields or binding logic of its own.
 */
package com.prirofen.akapp.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MessageChatViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
