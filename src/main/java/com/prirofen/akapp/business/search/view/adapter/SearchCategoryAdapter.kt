/*
 * Binds search categories to a one-text item layout, marking the selected one and reporting taps
 * on its label. A mutable expanded flag caps the reported item count while collapsed.
 */
package com.prirofen.akapp.business.search.view.adapter

import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.business.search.view.entity.SearchCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchCategoryAdapter(expanded: Boolean) : BaseQuickAdapter<SearchCategoryBean, BaseViewHolder>(R.layout.rv_item_product_status) {
    private var expanded: Boolean = expanded

    override fun convert(helper: BaseViewHolder, categoryBean: SearchCategoryBean) {
        // Registering the child click routes taps on the label to the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.tv_product_status)
        helper.setText(R.id.tv_product_status, categoryBean.name)
        (helper.getView(R.id.tv_product_status) as TextView).isSelected = categoryBean.isSelect
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    // Collapsed: at most 9 items are shown
    override fun getItemCount(): Int {
        // For example, 15 categories report 9 while collapsed and 4 categories report 4; expanded,
        // all are reported.
        return if (expanded) super.getItemCount() else if (super.getItemCount() < 9) super.getItemCount() else 9
    }

}
