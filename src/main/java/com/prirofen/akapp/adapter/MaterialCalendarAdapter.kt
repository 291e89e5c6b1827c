/*
 * Binds MaterialCalendarBean entries into material cards and reports taps through an optional
 * callback. Each bind sets the card width from the list size, loads the first photo, shows the
 * photo count, and fills the titles and a type flag according to materialType. It then attaches a
 * debounced click listener that passes the holder's layout position and the bean to clickBack. An
 * exception while filling the card is logged, and the fields not yet set keep their previous
 * values.
 */
package com.prirofen.akapp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.material.MaterialCalendarBean
import com.prirofen.akapp.utils.log.AKLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

class MaterialCalendarAdapter protected constructor() : BaseQuickAdapter<MaterialCalendarBean, BaseViewHolder>(0) {

    /**
     * Taps are ignored while this is null.
     */
    var clickBack: IMaterialClickBack? = null

    interface IMaterialClickBack {
        fun onItemClick(position: Int, iMaterialCalendar: MaterialCalendarBean)
    }

    override fun convert(helper: BaseViewHolder, iMaterialCalendar: MaterialCalendarBean?) {
        val ivMainPic: ImageView = helper.getView<ImageView>(R.id.iv_main_pic)   //顶部素材图片
        val tvTotalCounts: TextView = helper.getView<TextView>(R.id.tv_total_counts)  //当前每一页素材所包含的图片总数量
        val tvMaterialTitle: TextView = helper.getView<TextView>(R.id.tv_material_title)//标题
        val tvSurTitle: TextView = helper.getView<TextView>(R.id.tv_material_sub_title)  //副标题
        val tvMaterialFLag: TextView = helper.getView<TextView>(R.id.tv_material_flag)     //素材类型标识
        val imageLayout = helper.getView<LinearLayout>(R.id.ll_material_card_root)     //素材卡片根布局
        val layoutParams = imageLayout.layoutParams
        // A lone card spans the screen width minus 29 dp; with two or more items each card is 242
        // dp. Both branches assign a width, so a recycled holder never keeps an old one.
        if (getData().size == 1) {
            layoutParams.width = DisplayUtils.getScreenWidth() - SizeUtils.dp2px(29f)
        } else {
            layoutParams.width = SizeUtils.dp2px(242f)
        }
        try {
            if (iMaterialCalendar != null) {
                // The first photo loads only when the list is non-empty and mContext is a
                // FragmentActivity that is not destroyed.
                if (iMaterialCalendar.materialPhoto != null
                    && iMaterialCalendar.materialPhoto.size > 0
                    && mContext != null
                    && mContext is FragmentActivity
                    && !(mContext as FragmentActivity).isDestroyed
                ) {
                    MXImageLoader.with((mContext as FragmentActivity))
                        .loadUrl(iMaterialCalendar.materialPhoto[0] as String?)
                        .intoView(ivMainPic)
                }
                // Five photos show as "5图"; a count of 0 or less hides the label.
                if (iMaterialCalendar.materialPhotoSize > 0) {
                    tvTotalCounts.visibility = View.VISIBLE
                    tvTotalCounts.text = "${iMaterialCalendar.materialPhotoSize}图"
                } else {
                    tvTotalCounts.visibility = View.GONE
                }
                tvMaterialTitle.text = iMaterialCalendar.mainTitle
                tvSurTitle.text = iMaterialCalendar.subtitle
                // Type 1 replaces the title with materialContent on up to two lines and hides the
                // subtitle. Type 2 shows a one-line title plus the subtitle. For any other type
                // only the texts set just above change, and line count, visibility and flag keep
                // the holder's earlier state.
                if (iMaterialCalendar.materialType == 1) {
                    tvMaterialTitle.maxLines = 2
                    tvMaterialTitle.visibility = View.VISIBLE
                    tvSurTitle.visibility = View.GONE
                    tvMaterialTitle.text = iMaterialCalendar.materialContent
                    tvMaterialFLag.text = "官方素材"
                    tvMaterialFLag.background = ContextCompat.getDrawable(mContext, R.drawable.shape_material_gf_flag)

                } else if (iMaterialCalendar.materialType == 2) {
                    tvMaterialTitle.maxLines = 1
                    tvMaterialTitle.visibility = View.VISIBLE
                    tvSurTitle.visibility = View.VISIBLE
                    tvMaterialTitle.text = iMaterialCalendar.mainTitle
                    tvSurTitle.text = iMaterialCalendar.subtitle
                    tvMaterialFLag.text = "达人素材"
                    tvMaterialFLag.background = ContextCompat.getDrawable(mContext, R.drawable.shape_material_daren_flag)

                }
            }
        } catch (e: Exception) {
            // Any exception stops filling the card and is logged, and binding continues with the
            // click listener.
            AKLog.e("MaterialCalendarAdapter", e)
        }
        helper.itemView.setOnClickListener {
            // A tap within 500 of the previous one, as judged by FastClickJudge, is dropped.
            if (FastClickJudge.isFastDoubleClick(500)) {
                return@setOnClickListener
            }
            if (clickBack != null && iMaterialCalendar != null) {
                // layoutPosition is read at tap time, so it reflects the card's current place in
                // the layout.
                clickBack?.onItemClick(helper.layoutPosition, iMaterialCalendar)
            }
        }
    }
}
