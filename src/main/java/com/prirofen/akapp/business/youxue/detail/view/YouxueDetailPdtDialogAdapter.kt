/*
 * Binds each YXPdtEntity into a product row, and on a tap opens a product page for that entity's
 * activity and product together with the material id given at construction. Rapid repeat taps are
 * dropped by FastClickJudge.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.databinding.YxItemDetailPdtDialogBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge

class YouxueDetailPdtDialogAdapter(private val activity: BaseBindingActivity<*>, private val materialId: String?) : SimpleBindingAdapter<YXPdtEntity, YxItemDetailPdtDialogBinding>(activity) {
    override fun itemLayoutId(): Int {
        return R.layout.yx_item_detail_pdt_dialog
    }

    override fun onBindViewHolder(holder: SimpleBindingViewHolder<YxItemDetailPdtDialogBinding>, i: Int) {
        holder.binding?.pdtEntity = getItemData(i)
        // A new click listener is attached on every bind and replaces any earlier one on the same
        // row.
        holder.binding?.rootLayout?.setOnClickListener { view -> onItemClick(holder, view) }
    }

    private fun onItemClick(holder: SimpleBindingViewHolder<YxItemDetailPdtDialogBinding>, view: View) {
        if (!FastClickJudge.isFastDoubleClick()) {
            // The item is looked up at its current layout position when the tap happens, not at
            // the index it was bound with. This keeps the lookup correct after the list has
            // shifted.
            val entity = getItemData(holder.layoutPosition)
            // If no item exists at that position, nothing is opened.
            if (entity != null) {
                YXBizCommonUtils.openSucaiPage(activity, entity.activityId, materialId, entity.productId)
            }
        }
    }

}
