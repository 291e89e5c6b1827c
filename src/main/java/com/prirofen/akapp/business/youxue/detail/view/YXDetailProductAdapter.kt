/*
 * Binds product entities into list rows and opens the product page on tap. The tap passes the
 * row's activityId and productId, together with the materialId given to the adapter. Rapid repeat
 * taps are ignored, and so is a tap whose position no longer has an item.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.databinding.YxItemDetailPdtBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge

class YXDetailProductAdapter(
    private val activity: BaseBindingActivity<*>,
    private val materialId: String?
) : SimpleBindingAdapter<YXPdtEntity, YxItemDetailPdtBinding>(activity) {

    private fun onProductClick(holder: SimpleBindingViewHolder<YxItemDetailPdtBinding>, view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        // Uses layoutPosition at tap time rather than the bound position, so moved rows resolve to
        // their current item.
        val getItem = getItemData(holder.layoutPosition) ?: return
        YXBizCommonUtils.openSucaiPage(
            activity,
            getItem.activityId,
            materialId,
            getItem.productId
        )
    }

    override fun itemLayoutId(): Int {
        return R.layout.yx_item_detail_pdt
    }

    override fun onBindViewHolder(
        holder: SimpleBindingViewHolder<YxItemDetailPdtBinding>,
        position: Int
    ) {
        holder.binding.pdtEntity = getItemData(position)
        holder.binding.rootLayout.setOnClickListener {
            onProductClick(holder, it)
        }
    }

}
