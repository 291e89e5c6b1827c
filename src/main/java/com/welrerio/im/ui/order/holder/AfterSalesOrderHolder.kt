/*
 * Holds the views of one after-sales order row, each found by id once when the holder is built, so
 * an adapter can fill time, order number, state, brand, product and progress text without
 * searching the layout on every bind.
 */
package com.welrerio.im.ui.order.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.view.CircleImageView

open class AfterSalesOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val afterSalesTime: TextView = itemView.findViewById(R.id.tv_after_sales_time)
    val orderNo: TextView = itemView.findViewById(R.id.tv_order_number)
    val orderState: TextView = itemView.findViewById(R.id.tv_order_state)

    /**
     * The view at this id must be a CircleImageView; any other type fails the cast while the
     * holder is constructed.
     */
    val ivBrand: CircleImageView = itemView.findViewById(R.id.iv_brand)
    val brandName: TextView = itemView.findViewById(R.id.tv_brand_name)

    val ivProduct: ImageView = itemView.findViewById(R.id.iv_product)
    val productDesc: TextView = itemView.findViewById(R.id.tv_product_desc)
    val productSize: TextView = itemView.findViewById(R.id.tv_product_size)
    val productPrice: TextView = itemView.findViewById(R.id.tv_product_price)
    val afterSalesSchedule: TextView = itemView.findViewById(R.id.tv_after_sales_schedule)

}
