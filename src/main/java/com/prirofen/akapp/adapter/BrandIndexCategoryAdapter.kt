/*
 * Binds each ActivityCategory to a category row and styles the row by its isSelect flag. A
 * selected row gets a white background and a red title, and an unselected row gets a grey
 * background and dark text. The divider's visibility and the count's selected state also follow
 * isSelect. The count shows brandWallResourceCnt when isBrandWallNewCategoryFlag is set, and
 * activityCount otherwise.
 */
package com.prirofen.akapp.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirofen.akapp.R
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BrandIndexCategoryAdapter : BaseQuickAdapter<ActivityCategory, BaseViewHolder>(R.layout.brand_index_category_item_layout) {
    override fun convert(helper: BaseViewHolder, item: ActivityCategory) {
        // Sends clicks on the whole row layout to the adapter's child-click listener, where
        // selection is handled outside this class.
        helper.addOnClickListener(R.id.category_layout)
        helper.setGone(R.id.category_line, item.isSelect)
        helper.setText(R.id.category, item.activityTagName)
        val layoutLayout = helper.getView(R.id.category_layout) as ConstraintLayout
        val category = helper.getView(R.id.category) as TextView
        val count = helper.getView(R.id.category_count) as TextView
        // Both branches set both colors, so a recycled row never keeps the styling of a category
        // it showed before.
        if (item.isSelect) {
            layoutLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white))
            category.setTextColor(mContext.getResources().getColor(R.color.color_ff3037))
        } else {
            layoutLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5))
            category.setTextColor(mContext.getResources().getColor(R.color.color_333333))
        }
        // Lets state-list resources on the count follow the selection without code here.
        count.setSelected(item.isSelect)
        if (item.isBrandWallNewCategoryFlag) {
            count.setText(item.brandWallResourceCnt.toString() + "")
        } else {
            count.setText(item.activityCount.toString() + "")
        }
    }
}
