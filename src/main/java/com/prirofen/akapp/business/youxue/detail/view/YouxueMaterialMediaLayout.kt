/*
 * Custom ConstraintLayout that shows a material's attachments in one of three ways. An empty list
 * hides both views. A single attachment shows as one large image or video cover, sized by its
 * length-to-width ratio. Two or more go to a grid list backed by YouxueMaterialMediaAdapter.
 * setMedias stores the list in attachList, which the single-item click handler later reads, and
 * initView must run first so binding exists.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.databinding.YxLayoutMaterialMediaBinding
import com.prirofen.akapp.utils.GlideUtils
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.ScreenUtil

class YouxueMaterialMediaLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Last list given to setMedias, including null; onMediaClick only ever uses its first element.
     */
    var attachList: ArrayList<YXMaterialAttachmentEntity>? = null

    /**
     * Every access goes through ?., so a null binding turns setMedias into a no-op.
     */
    var binding: YxLayoutMaterialMediaBinding? = null

    init {
        initView(context)
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view;
     * called from init so binding is ready before any setMedias call.
     */
    fun initView(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.yx_layout_material_media, this, true
        ) as YxLayoutMaterialMediaBinding?
    }

    // 三列等分屏幕宽度
    private fun computeItemWidth(i: Int): Int {
        val margin = ScreenUtil.dip2px(context, 21f).toFloat()
        // Example: a 1080 px screen with 21 dp = 63 px at density 3 gives (1080 − 63) / 3 = 339 px
        // per cell.
        return ((ScreenUtil.getScreenWidth(context) - margin) / 3f).toInt()
    }

    fun setMedias(medias: ArrayList<YXMaterialAttachmentEntity>?) {
        this.attachList = medias
        // Both views are hidden, but attachList has already been replaced above, so a later tap
        // finds it empty and returns.
        if (medias.isNullOrEmpty()) {
            binding?.mediaImage?.visibility = View.GONE
            binding?.mediaList?.visibility = View.GONE
        } else if (medias.size == 1) {
            // A video shows its cover with showImage true, while an image shows its content URL
            // passed through GlideUtils.resizeUrl with a 500-width resize parameter.
            if (medias[0].isVideo()) {
                binding?.showImage = true
                binding?.imageUrl = medias[0].videoCover
            } else {
                binding?.showImage = false
                binding?.imageUrl =
                    GlideUtils.resizeUrl(
                        medias[0].content,
                        "?x-oss-process=image/resize,w_500,limit_0"
                    )
            }
            // Example: length 1920 and width 1080 give margin 250 dp and size 170 dp; equal sides
            // give 250 and 250; otherwise margin 170 and size 250.
            if (medias[0].length > medias[0].width) {
                binding?.marginValue = ScreenUtil.dp2px(context, 250)
                binding?.sizeValue = ScreenUtil.dp2px(context, 170)
            } else if (medias[0].length == medias[0].width) {
                binding?.marginValue = ScreenUtil.dp2px(context, 250)
                binding?.sizeValue = ScreenUtil.dp2px(context, 250)
            } else {
                binding?.marginValue = ScreenUtil.dp2px(context, 170)
                binding?.sizeValue = ScreenUtil.dp2px(context, 250)
            }
            // The tap listener is attached only in the single-attachment case.
            binding?.mediaImage?.setOnClickListener { onMediaClick(this, it) }
        } else {
            // Clears the single-item binding values, which otherwise keep what an earlier one-item
            // call set.
            binding?.imageUrl = ""
            binding?.showImage = false
            // Exactly four items get 2 columns (a 2×2 block); any other count gets 3, so five
            // items lay out as 3 + 2.
            binding?.mediaList?.layoutManager = GridLayoutManager(context, if (medias.size == 4) 2 else 3)
            val adapter = binding?.mediaList?.adapter
            // Reuses an existing YouxueMaterialMediaAdapter and otherwise creates one, which needs
            // the view's context to be an Activity or the cast throws ClassCastException.
            if (adapter == null || adapter !is YouxueMaterialMediaAdapter) {

                val mediaAdapter = YouxueMaterialMediaAdapter(context as Activity)
                binding?.mediaList?.adapter = mediaAdapter
                // Size is set before the data so the cells bound by setData already use the new
                // width.
                mediaAdapter.setItemSize(computeItemWidth(medias.size))
                mediaAdapter.setData(medias)

            } else {
                adapter.setItemSize(computeItemWidth(medias.size))
                adapter.setData(medias)
            }
        }
    }

    companion object {

        private fun onMediaClick(layout: YouxueMaterialMediaLayout, view: View) {
            if (FastClickJudge.isFastDoubleClick()) {
                return
            }
            // Guards against taps after setMedias was given null or an empty list.
            if (layout.attachList.isNullOrEmpty()) {
                return
            }
            val mediaList = ArrayList<YXMediaItemEntity>()
            val mediaEntity = YXMediaItemEntity()
            val attachEntity = layout.attachList!![0]
            // Video entries get type 2 and a cover URL; image entries leave type at its default.
            if (attachEntity.isVideo()) {
                mediaEntity.type = 2
                mediaEntity.url = attachEntity.content
                mediaEntity.coverUrl = attachEntity.videoCover
            } else {
                mediaEntity.url = attachEntity.content
            }
            mediaList.add(mediaEntity)
            // The preview gets a one-entry list starting at index 0.
            YXBizCommonUtils.previewMedia(layout.context, mediaList, 0)
        }
    }
}
