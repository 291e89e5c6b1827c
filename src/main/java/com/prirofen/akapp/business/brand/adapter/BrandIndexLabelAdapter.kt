/*
 * Lists selectable time labels, setting each label's selected state from the item's isSelect and
 * sending label taps as child clicks. getSelectedTime scans the data in order and returns the
 * first selected entry, or null when none is selected.
 */
package com.prirofen.akapp.business.brand.adapter

import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.BrandIndexTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BrandIndexLabelAdapter :
    BaseQuickAdapter<BrandIndexTime, BaseViewHolder>(R.layout.brand_index_label_item_layout) {

    override fun convert(holder: BaseViewHolder?, item: BrandIndexTime?) {
        holder?.addOnClickListener(R.id.time_label)
        val label = holder?.getView<TextView>(R.id.time_label)
        label?.isSelected = item?.isSelect!!
        label?.text = item?.time
    }

    fun getSelectedTime(): BrandIndexTime? {
        data.forEach {
            if (it.isSelect) {
                return it
            }
        }
        return null
    }
}
