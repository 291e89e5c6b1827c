/*
 * Renders one brand row from a LiveInfo. pageType 1 adds the category name and gap, and pageType 0
 * uses a wider title margin than other values. listStatus 3 switches the row to live-status icons
 * and hides the copy button. A global config flag decides whether the hide button appears. Each
 * conditional view is shown or hidden on every bind, so recycled rows keep none of the previous
 * item's state.
 */
package com.prirofen.akapp.business.brand.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.LiveInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.MXImageLoader
import com.welrerio.common.App
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils

class BrandIndexAdapter(
    private var pageType: Int,
    private var listStatus: Int
) : BaseQuickAdapter<LiveInfo, BaseViewHolder>(R.layout.brand_index_item_layout) {
    override fun convert(helper: BaseViewHolder, item: LiveInfo?) {
        //隐藏开关
        val hideLiveSwitch = App.getAppConfig().hideActStatus

        //点击
        helper.addOnClickListener(
            *intArrayOf(
                R.id.brand_index_live
            )
        )

        val brand = helper.getView<ImageView>(R.id.brand_head)

        val brandTopView = helper.getView<View>(R.id.brand_index_top_view)
        val adapterPosisoint = helper.adapterPosition
        // The top divider needs a label name, or a category name on pageType 1, and is never shown
        // at adapter position 0; for example, the first row with a label still gets GONE.
        if (((pageType == 1 && !StringUtils.isEmpty(item?.categoryName))
                        || !StringUtils.isEmpty(item?.labelName))
            && adapterPosisoint != 0) {
            brandTopView.visibility = View.VISIBLE
        } else {
            brandTopView.visibility = View.GONE
        }
        if (!StringUtils.isEmpty(item?.pinpaiurl)) {
            MXImageLoader.with(mContext).load(
                item?.pinpaiurl
            ).into(brand)
        } else {
            // Clearing the image stops a recycled row from showing the previous brand's logo.
            MXImageLoader.with(mContext).clear(brand)
        }

        helper.setGone(
            R.id.overseas_purchase,
            item != null && item.crossBorderProduct == 1
        )
        helper.setText(R.id.brand_time, item?.labelName)
        // The text is prefixed with a separator dot; when newRatio is empty, the next call hides
        // the view.
        helper.setText(
            R.id.brand_new_percent,
            "  ·  ${item?.newRatio}"
        )
        helper.setGone(
            R.id.brand_new_percent,
            !StringUtils.isEmpty(item?.newRatio)
        )
        helper.setText(R.id.brand_end_time_tv, item?.endTimeLabel)
        // The end time shows only when the item has an endTimeLabel and either isPop is false or
        // statu is 1.
        helper.setGone(
            R.id.brand_end_time_tv,
            item != null && (!item.isPop || item.statu == 1) && !StringUtils.isEmpty(item.endTimeLabel)
        )
        helper.setText(R.id.category_name, item?.categoryName)
        helper.setGone(
            R.id.category_name,
            pageType == 1 && !StringUtils.isEmpty(item?.categoryName)
        )
        helper.setGone(
            R.id.category_gap,
            pageType == 1 && !StringUtils.isEmpty(item?.categoryName)
        )
        helper.setGone(R.id.brand_time, !StringUtils.isEmpty(item?.labelName))

        val hot = helper.getView<ImageView>(R.id.first_open)

        val boom = helper.getView<ImageView>(R.id.explosives_icon)

        val brandTitle = helper.getView<TextView>(R.id.brand_title)
        helper.setText(R.id.brand_title, item?.pinpaiming)
        helper.setText(
            R.id.brand_total_number_tv,
            "${item?.onlineProductCount} 款"
        )

        helper.setGone(
            R.id.brand_hot_materail,
            item != null && item.fodderLabel == 1
        )
        helper.setGone(
            R.id.brand_copy,
            !StringUtils.isEmpty(item?.copyForeshowText) && listStatus != 3
        )
        helper.addOnClickListener(R.id.brand_copy)

        helper.addOnClickListener(R.id.brand_hide_live)
        val brandHiddle = helper.getView<TextView>(R.id.brand_hide_live)
        // The hide button exists only when the config hideActStatus is 1.
        helper.setGone(R.id.brand_hide_live, hideLiveSwitch == 1)
        // isHideLive 1 shows the unhide label in color_999999; any other state shows the hide
        // label in color_333333.
        if (item != null && item.isHideLive == 1) {
            brandHiddle.text = "取消隐藏"
            brandHiddle.setTextColor(mContext.resources.getColor(R.color.color_999999))
        } else {
            brandHiddle.text = "隐藏"
            brandHiddle.setTextColor(mContext.resources.getColor(R.color.color_333333))
        }

        helper.setGone(R.id.live_status, listStatus == 3)

        // Pixels reserved beside the title for a status or hot/explosive icon, subtracted from the
        // title's max width below; this stays 0 when neither icon branch runs.
        var titleWidth = 0

        if (listStatus == 3) {
            //直播列表
            if (item?.statu == 1) {
                helper.setImageResource(R.id.live_status, R.drawable.brand_index_hearld_icon)
            } else {
                helper.setImageResource(R.id.live_status, R.drawable.brand_index_live_icon)
            }
            titleWidth = DisplayUtils.dip2px(AppContext.getContext(), 26F)
            hot.visibility = View.GONE
            boom.visibility = View.GONE
        } else if (item?.iconNum != null) {
            //孵化/爆款
            val flag = item.iconNum
            // iconNum 1 shows the first-open icon and 2 the explosive icon; other values hide both
            // but still reserve 24dp.
            helper.setGone(
                R.id.first_open,
                flag != null && flag == 1
            )
            helper.setGone(
                R.id.explosives_icon,
                flag != null && flag == 2
            )
            titleWidth = DisplayUtils.dip2px(AppContext.getContext(), 24F)
        } else {
            hot.visibility = View.GONE
            boom.visibility = View.GONE
        }
        // Example at density 3 on a 1080px screen with pageType 0 and listStatus 3: 1080 − 546 −
        // 78 gives about 456px for the title.
        val width = DisplayUtils.getScreenWidth(AppContext.getContext())
        if (pageType == 0) {
            //左边距调整182
            brandTitle.maxWidth =
                width - DisplayUtils.dip2px(AppContext.getContext(), 182F) - titleWidth
        } else {
            //左边距调整105
            brandTitle.maxWidth =
                width - DisplayUtils.dip2px(AppContext.getContext(), 105F) - titleWidth
        }
    }
}
