/*
 * Binds one trailer-image row of the detail list. The row's attachment comes from the adapter's
 * item at the bound position. Tapping the cover image gathers the trailer attachments of all
 * adapter items of type 3 into a media list. It then opens the preview at this row's layout
 * position minus one, so the adapter's data list is shared between binding and the click handler.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import android.view.ViewGroup

import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.prirofen.akapp.databinding.YxItemDetailTrailerImageBinding
import com.bridalix.android.library.kit.util.FastClickJudge

class YouxueDetailVH_TrailerImage(
    private val adapter: YouxueDetailAdapter,
    viewGroup: ViewGroup, layoutId: Int
) : YouxueDetailVH<YxItemDetailTrailerImageBinding>(adapter, viewGroup, layoutId) {

    override fun bindItem(position: Int, youxueDetailItemEntity: YouxueDetailItemEntity?) {
        // Reads the attachment from the adapter's item at this position rather than from the
        // passed entity; it stays null when either the item or its attachment is missing.
        binding.attachment = adapter.getItemData(position)?.trailerAttach
        binding.coverImage?.setOnClickListener { onImageClick(this, it) }
    }

    companion object {

        private fun onImageClick(trailer: YouxueDetailVH_TrailerImage, view: View) {
            // Returns early when isFastDoubleClick reports a repeat tap, so one quick double tap
            // opens a single preview.
            if (FastClickJudge.isFastDoubleClick()) {
                return
            }
            val mediaList = ArrayList<YXMediaItemEntity>()
            trailer.adapter.data?.let {
                for (entity in it) {
                    // Only type-3 items are collected, in adapter order, so the preview index
                    // lines up only while type-3 rows follow the first row contiguously; null data
                    // leaves the list empty.
                    if (entity.itemType == 3) {
                        val mediaEntity = YXMediaItemEntity()
                        mediaEntity.url = entity.trailerAttach?.content
                        mediaList.add(mediaEntity)
                    }
                }
            }
            // 列表首项不是预告图，故位置减一
            YXBizCommonUtils.previewMedia(trailer.adapter.getActivity(), mediaList, trailer.layoutPosition - 1)
        }
    }
}
