/*
 * Shows a mixed list of consult rows in one RecyclerView: orders, after-sale orders, products,
 * header, footer and empty rows. Each ItemData reports its own view type. getItemViewType passes
 * that type to RecyclerView, which hands it to onCreateViewHolder to pick a layout and holder.
 * onBindViewHolder then casts the item at that position to the matching entity class before
 * binding it. The contains* helpers report which kinds of rows are present in mDataList, the one
 * list that both the helpers and the RecyclerView callbacks read.
 */
package com.welrerio.im.ui.consult.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.consult.entity.ConsultAfterOrderInfo
import com.welrerio.im.ui.consult.entity.ConsultEmptyBean
import com.welrerio.im.ui.consult.entity.ConsultFooterBean
import com.welrerio.im.ui.consult.entity.ConsultHeaderBean
import com.welrerio.im.ui.consult.entity.ConsultOrderInfo
import com.welrerio.im.ui.consult.entity.ConsultProductInfo
import com.welrerio.im.ui.consult.entity.ItemData
import com.welrerio.im.ui.consult.entity.MultiItemEntity
import com.welrerio.im.ui.consult.holder.ConsultAfterOrderVH
import com.welrerio.im.ui.consult.holder.ConsultEmptyVH
import com.welrerio.im.ui.consult.holder.ConsultFooterVH
import com.welrerio.im.ui.consult.holder.ConsultHeaderVH
import com.welrerio.im.ui.consult.holder.ConsultOrderVH
import com.welrerio.im.ui.consult.holder.ConsultProductVH
import com.welrerio.im.ui.consult.holder.DefaultEmptyVH

// View types: 1 order, 2 after-sale order, 3 product, 30 header, 31 footer, 32 empty
class BaseConsultAdapter(val arrays: List<ItemData>, val listener: OnClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as the constructor list. It is a var and can be replaced, but nothing here tells
     * RecyclerView, so whoever swaps it must call a notify method afterwards.
     */
    var mDataList: List<ItemData> = arrays
    /**
     * Passed to the order, after-sale order, product and header holders; the footer, empty and
     * default holders get no listener.
     */
    val mListener: OnClickListener? = listener
    /**
     * True when any item is not a header, footer or empty row. Types other than the order, after-sale
     * order and goods types count too. An empty list gives false.
     */
    fun containsBasicData(): Boolean {
        var size = mDataList.size
        for (i in 0 until size) {
            val entity: MultiItemEntity = mDataList[i]
            // Example: for [header, order, footer] the scan stops at the order row and returns
            // true; for [header, empty] every row is skipped and the loop ends with false.
            if (entity.getViewType() != ItemData.TYPE_HEADER &&
                entity.getViewType() != ItemData.TYPE_FOOTER &&
                entity.getViewType() != ItemData.TYPE_EMPTY) {
                return true
            }
        }
        return false
    }

    /**
     * Linear scan that returns at the first header row; an empty list or a list without a header
     * gives false.
     */
    fun containsHeaderData(): Boolean {
        var size = mDataList.size
        for (i in 0 until size) {
            if (mDataList[i].viewType == ItemData.TYPE_HEADER) {
                return true
            }
        }
        return false
    }

    /**
     * Same scan as containsHeaderData, matching footer rows instead.
     */
    fun containsFooterData(): Boolean {
        var size = mDataList.size
        for (i in 0 until size) {
            if (mDataList[i].viewType == ItemData.TYPE_FOOTER) {
                return true
            }
        }
        return false
    }

    /**
     * Same scan as containsHeaderData, matching empty rows instead.
     */
    fun containsEmptyData() : Boolean{
        var size = mDataList.size
        for (i in 0 until size) {
            if (mDataList[i].viewType == ItemData.TYPE_EMPTY) {
                return true
            }
        }
        return false
    }

        /**
         * The layout and holder are chosen from viewType alone, which comes from getItemViewType.
         * Any value not listed falls through to the default empty layout with DefaultEmptyVH.
         * Every branch inflates with attachToRoot false, because RecyclerView attaches the view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when(viewType){
            ItemData.TYPE_ORDER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_order_detail,parent, false)
                vh =  ConsultOrderVH(view, mListener)
            }
            ItemData.TYPE_AFTER_ORDER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_after_order,parent, false)
                vh =   ConsultAfterOrderVH(view, mListener)
            }
            ItemData.TYPE_GOODS -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_product_view,parent, false)
                vh =  ConsultProductVH(view, mListener)
            }
            ItemData.TYPE_HEADER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_header_view,parent, false)
                vh =  ConsultHeaderVH(view, mListener)
            }
            ItemData.TYPE_FOOTER -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_footer_view,parent, false)
                vh =  ConsultFooterVH(view)
            }
            ItemData.TYPE_EMPTY -> {
                val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_empty_view,parent, false)
                vh =  ConsultEmptyVH(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_default_empty_view,parent, false)
                vh =  DefaultEmptyVH(view)
            }

        }


        return vh
    }


    /**
     * Callback handed to the holders; which clicks reach onItemClick is decided inside them.
     */
    interface OnClickListener {
        fun onItemClick(dataBean: ItemData)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class first, then the item is checked against the entity class
        // that holder expects. If the two don't match, nothing is bound and a recycled holder
        // keeps whatever it showed before. DefaultEmptyVH has no branch, so it is never bound.
        when(holder){
            is ConsultOrderVH -> {
                if (mDataList[position] is ConsultOrderInfo){
                    (mDataList[position] as? ConsultOrderInfo)?.let {
                        holder.bindConsultOrderData(it)
                    }
                }
            }
            is ConsultAfterOrderVH -> {
                if (mDataList[position] is ConsultAfterOrderInfo){
                    (mDataList[position] as? ConsultAfterOrderInfo)?.let {
                        holder.bindAfterOrderData(it)
                    }
                }
            }
            is ConsultProductVH -> {
                if (mDataList[position] is ConsultProductInfo){
                    (mDataList[position] as? ConsultProductInfo)?.let {
                        holder.bindProductData(it)
                    }
                }
            }
            is ConsultHeaderVH -> {
                if (mDataList[position] is ConsultHeaderBean){
                    (mDataList[position] as? ConsultHeaderBean)?.let {
                        holder.bindConsulHeaderData(it)
                    }
                }
            }
            is ConsultFooterVH -> {
                if (mDataList[position] is ConsultFooterBean){
                    (mDataList[position] as? ConsultFooterBean)?.let {
                        holder.bindConsultFooterData(it)
                    }
                }
            }
            is ConsultEmptyVH -> {
                if (mDataList[position] is ConsultEmptyBean){
                    (mDataList[position] as? ConsultEmptyBean)?.let {
                        holder.bindConsultEmptyData(it)
                    }
                }
            }

        }

    }


    override fun getItemViewType(position: Int): Int {
        // Example: a header item at position 0 yields the header type here, so onCreateViewHolder
        // builds a ConsultHeaderVH and onBindViewHolder binds it with that ConsultHeaderBean.
        return mDataList[position].viewType
    }


    override fun getItemCount(): Int {
        // Both branches come to the list size, so an empty list shows no rows.
        return if (mDataList.isEmpty()) 0 else mDataList.size
    }
}
