/*
 * Binds each brand live entry into one row of brand_index_item_layout, setting its labels, badges,
 * hide button and title width from the item's fields. BaseQuickAdapter calls convert for each row,
 * and convert forwards the row to bindBrandItem. The constructor's mode decides two things: mode 1
 * shows the category name and gap, and mode 0 reserves 182 dp beside the title instead of 105 dp.
 * A liveStatus of 3 puts a live-status icon on the row and drops the corner badges and the copy
 * button. Clicks on the live area, copy and hide views reach the adapter's child-click listener.
 * Whether the hide button shows depends on the shared HideActivityManager singleton.
 */
package com.prirofen.akapp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.manage.HideActivityManager
import com.bridalix.arch.utils.DisplayUtils
import com.prirofen.akapp.utils.GlideAppWrapper
import com.bridalix.arch.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BrandIndexAdapter(mode: Int, private val liveStatus: Int) : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.brand_index_item_layout) {
    // mode 判断是品牌列表的模式还是更多直播的模式
    private val mode: Int
    /**
     * 构造
     */
    init {
        this.mode = mode
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a LiveInfo or null, because any other type makes this cast throw
        // ClassCastException.
        bindBrandItem(helper, item as LiveInfo?)
    }

    protected fun bindBrandItem(helper: BaseViewHolder, brandLive: LiveInfo?) {
        helper.addOnClickListener(R.id.brand_index_live)
        val brandHead = helper.getView(R.id.brand_head) as ImageView
        val topView = helper.getView(R.id.brand_index_top_view) as View
        val position = helper.getAdapterPosition()
        // Since && binds tighter than ||, the spacer is considered in mode 1 when there is a
        // category name, or in any mode when there is a label name. The row at adapter position 0
        // still hides it.
        if (mode == 1 && !StringUtils.isEmpty(brandLive?.getCategoryName()) || !StringUtils.isEmpty(brandLive?.getLabelName())) {
            if (position != 0) {
                topView.setVisibility(View.VISIBLE)
            } else {
                topView.setVisibility(View.GONE)
            }
        } else {
            topView.setVisibility(View.GONE)
        }
        var head_url: String? = brandLive?.getPinpaiurl()
        // Clearing the view when the URL is empty stops a recycled holder from keeping the
        // previous row's head image or a pending load.
        if (!StringUtils.isEmpty(head_url)) {
            GlideAppWrapper.with(mContext).load(head_url)
                    .into(brandHead)
        } else {
            GlideAppWrapper.with(mContext).clear(brandHead)
        }
        helper.setText(R.id.brand_time, brandLive?.getLabelName())
        helper.setText(R.id.brand_new_percent, "  ·  " + brandLive?.getNewRatio())
        // setGone(id, true) makes the view VISIBLE and false makes it GONE. An empty ratio
        // therefore hides the separator text set just above.
        helper.setGone(R.id.brand_new_percent, !StringUtils.isEmpty(brandLive?.getNewRatio()))
        helper.setText(R.id.brand_end_time_tv, brandLive?.getEndTimeLabel())
        // The end time shows only for a non-null item with a non-empty end-time label that is
        // either not pop or has statu 1.
        helper.setGone(R.id.brand_end_time_tv, brandLive != null && (!brandLive.isPop() || brandLive.getStatu() == 1) && !StringUtils.isEmpty(brandLive.getEndTimeLabel()))
        helper.setText(R.id.category_name, brandLive?.getCategoryName())
        helper.setGone(R.id.category_name, mode == 1 && !StringUtils.isEmpty(brandLive?.getCategoryName()))
        helper.setGone(R.id.category_gap, mode == 1 && !StringUtils.isEmpty(brandLive?.getCategoryName()))
        helper.setGone(R.id.brand_time, !StringUtils.isEmpty(brandLive?.getLabelName()))

        val first_open_icon = helper.getView(R.id.first_open) as ImageView
        val explosives_icon = helper.getView(R.id.explosives_icon) as ImageView
        val brandTitle = helper.getView(R.id.brand_title) as TextView
        helper.setText(R.id.brand_title, brandLive?.getPinpaiming())
        helper.setText(R.id.brand_total_number_tv, "${brandLive?.getOnlineProductCount()} 款")
        helper.setGone(R.id.brand_hot_materail, brandLive != null && brandLive.getFodderLabel() == 1)
        // The copy button needs foreshow copy text, and it is hidden in liveStatus 3 lists.
        helper.setGone(R.id.brand_copy, !StringUtils.isEmpty(brandLive?.getCopyForeshowText()) && liveStatus != 3)
        helper.addOnClickListener(R.id.brand_copy)
        helper.addOnClickListener(R.id.brand_hide_live)
        val tvHideLive = helper.getView(R.id.brand_hide_live) as TextView
        val hideActivityManager = HideActivityManager.getInstance()
        val hideMode = hideActivityManager.hideStatus
        // The hide button is visible only when HideActivityManager's hideStatus is 1. Its text and
        // colour below follow the item's isHideLive flag.
        helper.setGone(R.id.brand_hide_live, hideMode == 1)
        if (brandLive != null && brandLive.getIsHideLive() == 1) {
            tvHideLive.setText("取消隐藏")
            tvHideLive.setTextColor(mContext.resources.getColor(R.color.color_999999))
        } else {
            tvHideLive.setText("隐藏")
            tvHideLive.setTextColor(mContext.resources.getColor(R.color.color_333333))
        }
        helper.setGone(R.id.live_status, liveStatus.toInt() == 3)
        // For example, take a 1080 px screen where dip2px gives 546 for 182 dp and 78 for 26 dp.
        // Mode 0 with liveStatus 3 then leaves 1080 - 546 - 78 = 456 px for the title.
        var titleMaxWidth = DisplayUtils.getDisplayWidthPixels(mContext) -
                if (mode == 0) DisplayUtils.dip2px(mContext, 182f) else DisplayUtils.dip2px(mContext, 105f) // 最大宽度
        // In live-status lists, an item with statu 1 gets the herald icon and every other item
        // gets the live icon.
        if (liveStatus == 3) {
            if (brandLive != null && brandLive.getStatu() == 1) {
                helper.setImageResource(R.id.live_status, R.drawable.brand_index_hearld_icon)
            } else {
                helper.setImageResource(R.id.live_status, R.drawable.brand_index_live_icon)
            }
            titleMaxWidth -= DisplayUtils.dip2px(mContext, 26f) // 直播状态标记宽度
            first_open_icon.setVisibility(View.GONE)
            explosives_icon.setVisibility(View.GONE)
        } else {
            // Once iconNum is non-null, 24 dp is taken off the title width even when the value is
            // neither 1 nor 2. In that case both badges stay GONE.
            if (brandLive?.getIconNum() != null) {
                val iconNum = brandLive!!.getIconNum()
                helper.setGone(R.id.first_open, iconNum == 1)
                helper.setGone(R.id.explosives_icon, iconNum == 2)
                titleMaxWidth -= DisplayUtils.dip2px(mContext, 24f) // 角标标记宽度
            } else {
                first_open_icon.setVisibility(View.GONE)
                explosives_icon.setVisibility(View.GONE)
            }
        }
        brandTitle.setMaxWidth(titleMaxWidth) // 设置最大宽度
    }
}
