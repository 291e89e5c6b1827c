/*
 * Binds two kinds of calendar cards in one multi-type list: item type 0 shows a material entry and
 * type 1 shows a study-tour entry, each with its own layout registered in init. convert dispatches
 * on the item type to a bind method. That method sizes the card from the list length, fills in the
 * image and text, picks labels and backgrounds from a numeric type or status code, and attaches a
 * debounced click that reports the position and item to the IMaterialClickBack passed in.
 * In-progress study-tour cards drive an AvatarOverlayView, and its looping is stopped through
 * resetAvatarOverlay before each rebind.
 */
package com.prirofen.akapp.business.material.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lanribex.ui.avatar.AvatarOverlayView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.material.MaterialCalendarBean
import com.prirofen.akapp.business.material.entity.MaterialBean
import com.prirofen.akapp.business.material.entity.YouXueCalendarBean
import com.prirofen.akapp.utils.log.AKLog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

import java.util.ArrayList

/**
 * 素材中心日历Adapter
 */
class AKMaterialCalendarAdapter(data: ArrayList<MaterialBean>, val itemClickBack: IMaterialClickBack) :
    BaseMultiItemQuickAdapter<MaterialBean, BaseViewHolder>(data) {

    /**
     * Holds the overlay of whichever study-tour card was bound last, so resetAvatarOverlay acts
     * only on that one view.
     */
    private var avatarOverlayView: AvatarOverlayView? = null

    init {
        addItemType(0, R.layout.rv_item_material_calendar)
        addItemType(1, R.layout.rv_item_you_xue_calendar)
    }

    /**
     * Null holders or items are skipped. The casts below require type-0 items to be
     * MaterialCalendarBean and type-1 items to be YouXueCalendarBean, and any other item type
     * binds nothing.
     */
    override fun convert(holder: BaseViewHolder?, bean: MaterialBean?) {
        if (bean == null || holder == null) {
            return
        }
        when (bean.getItemType()) {
            0 -> {
                bindMaterialCard(holder, bean as MaterialCalendarBean)
            }
            1 -> {
                bindYouXueCard(holder, bean as YouXueCalendarBean)
            }
        }
    }

    private fun bindMaterialCard(holder: BaseViewHolder, item: MaterialCalendarBean) {
        val mainPic = holder.getView<ImageView>(R.id.iv_main_pic)
        val totalCounts = holder.getView<TextView>(R.id.tv_total_counts)
        val materialTitle = holder.getView<TextView>(R.id.tv_material_title)
        val materialSubTitle = holder.getView<TextView>(R.id.tv_material_sub_title)
        val materialFlag = holder.getView<TextView>(R.id.tv_material_flag)

        val llMaterialCard = holder.getView<LinearLayout>(R.id.ll_material_card_root)
        val layoutParams = llMaterialCard.layoutParams
        // data.size counts the whole list, not this item. A lone card fills the screen minus 29dp
        // (on a 1080px screen at density 3, that is 1080 - 87 = 993px), while several cards each
        // get a fixed 258dp.
        if (data.size == 1) {
            layoutParams.width = DisplayUtils.getScreenWidth() - SizeUtils.dp2px(29f)
        } else {
            layoutParams.width = SizeUtils.dp2px(258f)
        }

        try {
            // The first photo loads only when the list is non-empty and the context is a
            // FragmentActivity. A destroyed activity gets neither a load nor a cleared image.
            if (item.materialPhoto != null && item.materialPhoto!!.size > 0 && mContext != null && mContext is FragmentActivity) {
                val activity = mContext as FragmentActivity
                if (!activity.isDestroyed)
                    MXImageLoader.with(activity)
                        .load(item.getMaterialPhoto()!![0])
                        .into(mainPic)
            } else {
                mainPic.setImageDrawable(null)
            }
            // A count of 5 shows "5图", and zero or a negative count hides the label.
            if (item.materialPhotoSize > 0) {
                totalCounts.visibility = View.VISIBLE
                totalCounts.text = "${item.materialPhotoSize.toString()}图"
            } else {
                totalCounts.visibility = View.GONE
            }
            materialTitle.text = item.mainTitle
            materialSubTitle.text = item.subtitle

            // Type 2 shows a one-line title plus the subtitle, and type 1 replaces the title with
            // materialContent on up to two lines and hides the subtitle. Any other value keeps the
            // text set just above but leaves visibility, maxLines and flag as the recycled view
            // last had them.
            when (item.materialType) {
                2 -> {//达人素材
                    materialTitle.maxLines = 1
                    materialTitle.visibility = View.VISIBLE
                    materialSubTitle.visibility = View.VISIBLE
                    materialTitle.text = item.mainTitle
                    materialSubTitle.text = item.subtitle
                    materialFlag.text = "达人素材"
                    materialFlag.background = ContextCompat.getDrawable(mContext, R.drawable.shape_material_daren_flag)
                }
                1 -> {//官方素材
                    materialTitle.maxLines = 2
                    materialTitle.visibility = View.VISIBLE
                    materialSubTitle.visibility = View.GONE
                    materialTitle.text = item.materialContent
                    materialFlag.text = "官方素材"
                    materialFlag.background = ContextCompat.getDrawable(mContext, R.drawable.shape_material_gf_flag)
                }
            }
        } catch (e: Exception) {
            // Any exception from the binding above is logged and not rethrown, so the click
            // listener below is still attached.
            AKLog.e("MaterialCalendarAdapter", e)
        }

        // Taps that FastClickJudge reports as repeats within 500 ms are dropped. layoutPosition is
        // read at tap time, so it reflects the card's current place in the list.
        holder.itemView.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick(500L))
                return@setOnClickListener
            if (itemClickBack != null) {
                itemClickBack.onItemClick(holder.layoutPosition, item)
            }
        }
    }

    private fun bindYouXueCard(holder: BaseViewHolder, item: YouXueCalendarBean) {
        val mainPic = holder.getView<ImageView>(R.id.iv_main_pic)
        val materialTitle = holder.getView<TextView>(R.id.tv_material_title)
        val youXueStatus = holder.getView<TextView>(R.id.tv_you_xue_status)
        val materialLocationDesc = holder.getView<TextView>(R.id.tv_material_location_desc)

        val youXueJxzLayout = holder.getView<LinearLayout>(R.id.ll_you_xue_jxz)
        avatarOverlayView = holder.getView<AvatarOverlayView>(R.id.aov_layout)
        val jxzDesc = holder.getView<TextView>(R.id.tv_jxz_desc)

        val llMaterialCard = holder.getView<LinearLayout>(R.id.ll_material_card_root)
        val layoutParams = llMaterialCard.layoutParams
        if (data.size == 1) {
            layoutParams.width = DisplayUtils.getScreenWidth() - SizeUtils.dp2px(29f)
        } else {
            layoutParams.width = SizeUtils.dp2px(258f)
        }

        try {
            // Unlike the material card, the logo image is not cleared when this check fails, so a
            // recycled view can keep its previous picture.
            if (mContext != null && mContext is FragmentActivity) {
                val activity = mContext as FragmentActivity
                if (!activity.isDestroyed)
                    MXImageLoader.with(activity)
                        .load(item.studytourLogo)
                        .into(mainPic)
            }
            materialTitle.text = item.studytourTitle
            materialLocationDesc.text = item.youXueLocationDesc

            // Status 2 (preview) and 4 (review) show a status label and hide the avatar row, and 3
            // (in progress) shows the avatar row instead. Other values leave the recycled view's
            // previous state.
            when (item.status) {
                2 -> {//预告
                    youXueJxzLayout.visibility = View.GONE
                    youXueStatus.visibility = View.VISIBLE
                    youXueStatus.text = item.getYuGaoDesc()
                    youXueStatus.background = ContextCompat.getDrawable(mContext, R.drawable.shape_youxue_calendar_yugao)
                }
                3 -> {//进行中
                    youXueJxzLayout.visibility = View.VISIBLE
                    youXueStatus.visibility = View.GONE
                    jxzDesc.text = "游学进行中"
                    // Avatar URLs are collected from each member's avator field in list order.
                    // Every branch first stops any looper left running on this recycled overlay.
                    if (item.memberList != null && item.memberList!!.size > 0) {
                        val memberList = item.memberList!!
                        val avatarsList = ArrayList<String>()
                        for (index in memberList.indices) {
                            avatarsList.add(memberList[index].avator)
                        }
                        // With more than three members, for example five, the overlay shows three
                        // at a time and loops. Three or fewer are shown directly with no looping.
                        if (avatarsList.size > 3) {
                            resetAvatarOverlay()
                            avatarOverlayView?.setImagesWithCount(3, avatarsList)
                            avatarOverlayView?.startLooper()
                        } else {
                            resetAvatarOverlay()
                            avatarOverlayView?.setImages(avatarsList)
                        }
                    } else {
                        resetAvatarOverlay()
                        avatarOverlayView?.setImages(ArrayList<String>())
                    }
                }
                4 -> {//回顾
                    youXueJxzLayout.visibility = View.GONE
                    youXueStatus.visibility = View.VISIBLE
                    youXueStatus.text = "游学回顾"
                    youXueStatus.background = ContextCompat.getDrawable(mContext, R.drawable.shape_youxue_calendar_huigu)
                }
            }
        } catch (e: Exception) {
            AKLog.e("MaterialCalendarAdapter", e)
        }

        // Same debounce and position reporting as the material card.
        holder.itemView.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick(500L))
                return@setOnClickListener
            if (itemClickBack != null) {
                itemClickBack.onItemClick(holder.layoutPosition, item)
            }
        }
    }

    /**
     * Does nothing until a study-tour card has been bound, and afterwards stops only the last
     * bound overlay.
     */
    fun resetAvatarOverlay() {
        avatarOverlayView?.stopLooper()
    }

    /**
     * Receives the adapter position at tap time and the bound item, which is either a
     * MaterialCalendarBean or a YouXueCalendarBean.
     */
    interface IMaterialClickBack {
        fun onItemClick(itemPosition: Int, bean: MaterialBean)
    }
}
