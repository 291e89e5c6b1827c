/*
 * Shows a list of after-sales order cards followed by one footer row that opens the full
 * after-sales list. setNewData adopts the caller's list, appends an empty RespAsOrderCardInfo as
 * the footer and refreshes. addData then inserts new cards just before that footer, so the footer
 * stays last. getItemViewType marks only the last position as type 1, which onCreateViewHolder
 * turns into an OrderViewBottomHolder, and every other position into an AfterSalesOrderHolder.
 * onBindViewHolder fills card rows from the matching RespAsOrderCardInfo and forwards taps to
 * listener.
 */
package com.welrerio.im.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.holder.AfterSalesOrderHolder
import com.welrerio.im.ui.order.holder.OrderViewBottomHolder
import com.welrerio.im.ui.utils.DateTimeUtils

import java.util.ArrayList

class ASServiceAdapter(val clickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position; once setNewData has run, its last element is the footer
     * placeholder rather than a real order.
     */
    var orders: ArrayList<RespAsOrderCardInfo> = ArrayList()
    /**
     * Receives taps on card rows; it starts as the constructor's clickListener and, being a var,
     * can be replaced later.
     */
    var listener: OnItemClickListener = clickListener

    interface OnItemClickListener {
        fun onItemClick(data: RespAsOrderCardInfo)
    }

    fun clearData() {
        orders.clear()
        notifyDataSetChanged()
    }

    /**
     * The passed list object itself becomes orders and gets the footer placeholder appended, so
     * the caller's list grows by one element.
     */
    fun setNewData(data: ArrayList<RespAsOrderCardInfo>) {
        orders.clear()
        orders = data
        // trailing placeholder item for the "view all" footer
        orders.add(RespAsOrderCardInfo())
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<RespAsOrderCardInfo>) {
        // Inserting at size - 1 keeps the footer last: with 3 cards plus the footer (size 4), new
        // cards go in at index 3 and the footer moves behind them.
        orders.addAll(orders.size - 1, data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (itemType == 1) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cs_item_order_detail_bottom, parent, false)
            holder = OrderViewBottomHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_after_sales_order, parent, false)
            holder = AfterSalesOrderHolder(itemView)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Only the final position is type 1, the footer; with size 5, positions 0 to 3 return 0 and
     * position 4 returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position != orders.size - 1){
            0
        } else{
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AfterSalesOrderHolder) {
            val data = orders[position]
            // 订单时间
            if(position == 0){
                // Visibility is set in every branch because a recycled holder keeps whatever state
                // its previous binding left.
                holder.afterSalesTime.visibility = View.VISIBLE
                holder.afterSalesTime.text = data.createdTime
            } else{
                // The date label shows on the first card and whenever a card's createdTime falls
                // on another day than the card above it; three cards dated day A, day A, day B
                // show, hide, show the label.
                if (DateTimeUtils.isSameDay(data.createdTime, orders[position - 1].createdTime)){
                    holder.afterSalesTime.visibility = View.GONE
                } else{
                    holder.afterSalesTime.visibility = View.VISIBLE
                    holder.afterSalesTime.text = data.createdTime
                }
            }
            holder.orderNo.text = data.merStyleNo
            holder.orderState.text = data.asTypeName
            // 品牌Logo
            MXImageLoader.get().with(holder.itemView.context)
                .load(data.brandUrl)
                .placeholder(R.drawable.icon_default_image)
                .error(R.drawable.icon_default_image)
                .into(holder.ivBrand)
            // 品牌名称
            holder.brandName.text = data.brandName
            // 商品图片
            MXImageLoader.get().with(holder.itemView.context)
                .load(data.proofImageUrl)
                .placeholder(R.drawable.icon_default_image)
                .error(R.drawable.icon_default_image)
                .into(holder.ivProduct)
            // 商品描述
            holder.productDesc.text = data.merDesc
            // 商品尺码
            holder.productSize.text = data.size
            // 实付金额
            holder.productPrice.text = "¥" + data.realPay
            // 售后进度
            holder.afterSalesSchedule.text = "售后进度：" + data.statusName
            // The lambda captures this row's data, so the listener gets the record bound here, not
            // one looked up by position later.
            holder.itemView.setOnClickListener {
                listener.onItemClick(data)
            }
        } else if (holder is OrderViewBottomHolder) {
            // The footer never reads its placeholder data; it only sets fixed text and opens the
            // full after-sales order list through IMKing.
            holder.txtMessage.text = "查看全部售后申请"
            holder.itemView.setOnClickListener {
                IMKing.showAsOrderList(it.context)
            }
        }
    }
}
