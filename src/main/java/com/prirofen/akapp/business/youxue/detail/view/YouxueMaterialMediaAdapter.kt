/*
 * Grid adapter for material attachment images. Each cell's binding gets itemSize as its radius and
 * the attachment's handled image URL. Tapping a cell turns every attachment into a preview entry
 * and opens the preview at the tapped cell. itemSize starts at 111 dp and can be replaced through
 * setItemSize, which only affects cells bound afterwards.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.app.Activity
import android.view.View

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.databinding.YxItemMaterialImageBinding
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx

class YouxueMaterialMediaAdapter(context: Activity) : SimpleBindingAdapter<YXMaterialAttachmentEntity, YxItemMaterialImageBinding>(context) {

    private val activity: Activity = context

    /**
     * Default of 111 dp converted with the app-wide context; setItemSize overwrites it without
     * rebinding existing cells.
     */
    private var itemSize: Int = ScreenUtil.dp2px(Ctx.getContext(), 111)

    override fun onBindViewHolder(vh: SimpleBindingViewHolder<YxItemMaterialImageBinding>, i: Int) {
        vh.binding.radius = itemSize
        vh.binding.imageUrl = getItemData(i)?.handleMaterialImage()
        // The listener is set again on every bind and reads vh.layoutPosition only at tap time, so
        // a recycled holder reports its current row.
        vh.binding.image.setOnClickListener { onItemClick(this, vh, it) }
    }

    fun setItemSize(size: Int) {
        this.itemSize = size
    }

    override fun itemLayoutId(): Int {
        return R.layout.yx_item_material_image
    }

    companion object {

        private fun onItemClick(adapter: YouxueMaterialMediaAdapter, vh: SimpleBindingViewHolder<YxItemMaterialImageBinding>, view: View) {
            if (FastClickJudge.isFastDoubleClick()) {
                return
            }
            val mediaList = ArrayList<YXMediaItemEntity>()
            if (adapter.data != null) {
                // Maps every attachment, in order, to an entry holding only its content URL, so
                // entry indices match adapter positions and layoutPosition can serve directly as
                // the start index.
                adapter.data?.mapTo(mediaList) {
                    val entity = YXMediaItemEntity()
                    entity.url = it.content
                    entity
                }
            }
            YXBizCommonUtils.previewMedia(adapter.activity, mediaList, vh.layoutPosition)
        }
    }
}
