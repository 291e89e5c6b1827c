/*
 * Caches the bottom container and message text of an order footer row, found once per holder so
 * each bind changes them directly.
 */
package com.welrerio.im.ui.order.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R

open class OrderViewBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val item_order_detail_bottom = itemView.findViewById<LinearLayout>(R.id.item_order_detail_bottom)
    val txtMessage = itemView.findViewById<TextView>(R.id.txt_message)
}
