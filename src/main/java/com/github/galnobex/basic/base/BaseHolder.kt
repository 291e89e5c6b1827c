package com.github.galnobex.basic.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder for an item view; the item delegates bind it themselves.
 */
open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
