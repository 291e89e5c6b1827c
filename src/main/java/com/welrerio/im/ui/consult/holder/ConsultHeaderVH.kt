/*
 * Shows the header row's tabs as a nested vertical list. Each bind builds a fresh
 * LinearLayoutManager and ConsultHeaderAdapter, fills the adapter with the bean's tabHeader list,
 * and forwards any tab tap to the outer listener.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp
import com.welrerio.im.ui.consult.adapter.BaseConsultAdapter
import com.welrerio.im.ui.consult.adapter.ConsultHeaderAdapter
import com.welrerio.im.ui.consult.entity.ConsultHeaderBean
import com.welrerio.im.ui.databinding.RvItemConsultHeaderViewBinding

class ConsultHeaderVH(
    itemView: View,
    val listener: BaseConsultAdapter.OnClickListener?
) : RecyclerView.ViewHolder(itemView) {
    var binding: RvItemConsultHeaderViewBinding? = DataBindingUtil.bind(itemView)

    fun bindConsulHeaderData(headerInfo: ConsultHeaderBean) {
        val tabHeaderDataList = headerInfo.tabHeader;
        // A null or empty tab list returns before the nested list is touched, so the nested list
        // keeps whatever it showed before.
        if (tabHeaderDataList.isNullOrEmpty()) return

        binding?.run {
            rvConsultHeader?.let { rvConsultHeader ->
                rvConsultHeader.layoutManager =
                    LinearLayoutManager(itemView.context)
                val mConsultHeaderAdapter = ConsultHeaderAdapter(object : ConsultHeaderAdapter.OnItemClickListener {
                    // The tapped tab is ignored; the listener always receives the whole
                    // headerInfo.
                    override fun onItemClick(tabHeaderData: BaseConsultDataResp.TabHeaderDTO) {
                        listener?.onItemClick(headerInfo)
                    }
                })
                rvConsultHeader.adapter = mConsultHeaderAdapter;
                mConsultHeaderAdapter.setNewData(tabHeaderDataList)
            }
        }
    }
}
