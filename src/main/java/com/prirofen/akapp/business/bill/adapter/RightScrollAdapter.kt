/*
 * Binds each BillSaleTab into a cell that shows either a plain value or a settlement-progress
 * percentage with a bar. Each cell's width comes from a map keyed by tab type. BaseQuickAdapter
 * calls convert for each bound item, and the width map given at construction is read on every
 * bind.
 */
package com.prirofen.akapp.business.bill.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.prirofen.akapp.handleProgress
import com.prirofen.akapp.R
import com.prirofen.akapp.business.bill.entity.BillSaleTab
import com.prirofen.akapp.utils.log.AKLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.utils.StringUtils

class RightScrollAdapter constructor(datas: List<BillSaleTab>,
        map: HashMap<String, Int>) : BaseQuickAdapter<BillSaleTab, BaseViewHolder>(
    R.layout.rv_layout_item_scroll, datas) {
    /**
     * Holds widths keyed by tabType; a tab missing from it keeps whatever width its recycled view
     * last had.
     */
    private var sortParam: HashMap<String, Int> = map

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: BillSaleTab?) {
        if (item == null) return
        if (helper == null) return
         val rootView = helper.itemView
        val ctValue = helper.getView<TextView>(R.id.tv_inner_content_value)
        val progressValueView = helper.getView<TextView>(R.id.tv_inner_progress_value)
        val pb = helper.getView<ProgressBar>(R.id.pb_bill_settled_progress)
        // The bar is hidden first so a recycled view never keeps a bar from an earlier item; only
        // the branches that set a progress value show it again.
        pb.visibility = View.GONE
        if (sortParam.containsKey(item.tabType)) {
            val params = rootView.layoutParams
            params.width = sortParam[item.tabType]!!
            rootView.layoutParams = params
        }


        if ("BILL_TYPE_SETTLED_PROGRESS" == item.tabType) {
            progressValueView.visibility = View.VISIBLE
            ctValue.visibility = View.GONE

            if (StringUtils.isEmpty(item.tabValue)) {
                progressValueView.text = "——"
            } else if ("-1" != item.tabValue && "100" != item.tabValue) {
                progressValueView.text = item.tabValue + "%"
                // For non-integer text such as "12.5", toInt throws; the label already reads
                // "12.5%", the bar stays hidden and the error is only logged.
                try {
                     pb.progress = handleProgress(item.tabValue!!.toInt())
                    pb.visibility = View.VISIBLE
                } catch (e: Exception) {
                    AKLog.e("RightScrollAdapter", e)
                }

            } else if ("-1" == item.tabValue) {
                progressValueView.text = "——"
            } else {
                progressValueView.text = item.tabValue + "%"
                // Only "100" can reach this branch, so toInt cannot fail here.
                pb.progress = item.tabValue!!.toInt()
                pb.visibility = View.VISIBLE
            }
        } else {
            ctValue.visibility = View.VISIBLE
            progressValueView.visibility = View.GONE


            // Other tab types show tabValue as it stands, or the dash when it is empty.
            if (StringUtils.isEmpty(item.tabValue)) {
                ctValue.text = "——"
            } else {
                ctValue.text = item.tabValue
            }
        }
    }
}
