/*
 * Binds image or video cover items for a detail page's top image row and routes taps on them.
 * toItemEntities turns the raw tag entities into at most six display items. With one tag, each
 * item is an attachment. With several tags, each item is a tag's first attachment. The caller must
 * also set liveEntities, which onItemClick reads in the single-tag case to build the full media
 * list for preview. Items carrying more than one tag open the image-live page for the tapped tag
 * instead.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import cn.altavik.android.rudolph.Rudolph
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailImageLiveItemEntity
import com.prirofen.akapp.databinding.YxItemDetailTopImageLiveBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge

class YXDetailImageAdapter(
    private val activity: BaseBindingActivity<*>,
    private val youxueId: String?
) : SimpleBindingAdapter<YouxueDetailImageLiveItemEntity, YxItemDetailTopImageLiveBinding>(activity) {

    /**
     * Raw entities behind the items; only the first entry's attachments are used, to preview media
     * when there is a single tag.
     */
    var liveEntities: ArrayList<YouxueDetailImageLiveEntity>? = null

    /**
     * Ignores rapid repeat taps, and ignores a tap whose position no longer maps to an item.
     */
    private fun onItemClick(holder: SimpleBindingViewHolder<YxItemDetailTopImageLiveBinding>, view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        val getItem = getItemData(holder.layoutPosition) ?: return
        // Items carry the tag count from toItemEntities, so every item agrees on which branch is
        // taken.
        if (getItem.totalTagSize > 1) {
            Rudolph.builder("akapp://prirofen.com/youxue_image_live")
                .putExtra("studytourId", youxueId)
                .putExtra("tagId", getItem.tagId)
                .putExtra("tagName", getItem.tagName)
                .build()
                .open(activity)
        } else {
            // With a single tag, items are the first attachments in order, so the tapped position
            // is also that attachment's index in the preview list.
            val liveEntities = this.liveEntities ?: return
            if (liveEntities.size > 0) {
                val mediaList = ArrayList<YXMediaItemEntity>()
                this.liveEntities!![0].attachment?.also { attachments ->
                    attachments.forEach {
                        val mediaEntity = YXMediaItemEntity()
                        if (it.isVideo) {
                            // Videos are marked with type 2 and carry their cover URL; images only
                            // get url and keep the entity's default type.
                            mediaEntity.type = 2
                            mediaEntity.url = it.content
                            mediaEntity.coverUrl = it.videoCover
                        } else {
                            mediaEntity.url = it.content
                        }
                        mediaList.add(mediaEntity)
                    }
                }
                val ctx = activity
                YXBizCommonUtils.previewMedia(ctx, mediaList, holder.layoutPosition)
            }
        }
    }

    /**
     * Opens the live page for this youxueId, with the same fast-click guard as item taps.
     */
    private fun onLiveClick(view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        Rudolph.builder("akapp://prirofen.com/youxue_live")
            .putExtra("studytourId", youxueId)
            .build()
            .open(activity)

    }

    override fun itemLayoutId(): Int {
        return R.layout.yx_item_detail_top_image_live
    }

    override fun onBindViewHolder(
        holder: SimpleBindingViewHolder<YxItemDetailTopImageLiveBinding>,
        position: Int
    ) {
        holder.binding.imageLiveItem = getItemData(position)
        // Cover taps go to the tag or preview handling, while taps on the divider open the live
        // page.
        holder.binding.coverImage.setOnClickListener {
            onItemClick(holder, it)
        }
        holder.binding.divider.setOnClickListener {
            onLiveClick(it)
        }
    }

    companion object {
        /**
         * Returns an empty list for null or empty input, and never returns more than six items.
         */
        fun toItemEntities(list: ArrayList<YouxueDetailImageLiveEntity>?): ArrayList<YouxueDetailImageLiveItemEntity> {
            val itemEntities = ArrayList<YouxueDetailImageLiveItemEntity>()
            if (list.isNullOrEmpty()) {
                return itemEntities
            }
            // Produces one item per attachment, up to six; a single tag with no attachments gives
            // no items.
            if (list.size == 1) {
                list[0].attachment?.forEach {
                    if (itemEntities.size < 6) {
                        val liveItemEntity = YouxueDetailImageLiveItemEntity().apply {
                            totalTagSize = list.size
                            isVideo = it.isVideo
                            if (it.isVideo) {
                                videoUrl = it.content
                                imageUrl = it.videoCover
                            } else {
                                imageUrl = it.content
                            }
                            tagName = list[0].tagName
                            tagId = list[0].tagId
                        }
                        itemEntities.add(liveItemEntity)
                    }
                }
                // Flags the last item only when attachments were cut off; for example, 8
                // attachments give 6 items with the sixth flagged, while exactly 6 give no flag.
                if (list[0].attachment != null && list[0].attachment!!.size > 6) {
                    itemEntities.last().showMore = true
                }
            } else if (list.size > 1) {
                // Produces one item per tag, up to six; a tag without attachments still yields an
                // item with no image or video URL.
                list.forEach { imageLiveEntity ->
                    if (itemEntities.size < 6) {
                        val liveItemEntity = YouxueDetailImageLiveItemEntity().apply {
                            totalTagSize = list.size
                            tagName = imageLiveEntity.tagName
                            tagId = imageLiveEntity.tagId
                        }
                        val attachments = imageLiveEntity.attachment
                        if (!attachments.isNullOrEmpty()) {
                            liveItemEntity.isVideo = attachments[0].isVideo
                            if (liveItemEntity.isVideo) {
                                liveItemEntity.videoUrl = attachments[0].content
                                liveItemEntity.imageUrl = attachments[0].videoCover
                            } else {
                                liveItemEntity.imageUrl = attachments[0].content
                            }
                        }
                        itemEntities.add(liveItemEntity)
                    }
                }
                // The last item is always flagged here, even when every tag fit; for example, 3
                // tags give 3 items with the third flagged.
                itemEntities.last().showMore = true
            }
            return itemEntities
        }
    }

}
