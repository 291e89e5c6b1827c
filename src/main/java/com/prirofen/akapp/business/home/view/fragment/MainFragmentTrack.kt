/*
 * Groups home-page tracking calls as MainFragment extension functions, marked @JvmStatic. Each
 * button function sends a BtnClickEvent built with the fragment, the 首页 domain and a fixed module
 * and button name. exposePoster instead fills a PosterExposeEvent from the category tab layout's
 * current category and the poster type.
 */
package com.prirofen.akapp.business.home.view.fragment

import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.mark.protocol.bean.event.PosterExposeEvent

import kotlin.jvm.JvmStatic

/**
 * 首页埋点
 */
object MainFragmentTrack {

    // 品牌墙-品牌
    @JvmStatic
    fun MainFragment.brandClick() {
        Mark.get().track(
            context,
            BtnClickEvent(this)
                .domain("首页")
                .module("品牌墙")
                .btnName("品牌")
        )
    }

    // 消息中心-客服
    @JvmStatic
    fun MainFragment.csClick() {
        Mark.get().track(
            context,
            BtnClickEvent(this)
                .domain("首页")
                .module("消息中心")
                .btnName("客服")
        )
    }

    // 转发领红包-转发
    @JvmStatic
    fun MainFragment.forwardClick() {
        Mark.get().track(
            context,
            BtnClickEvent(this)
                .domain("首页")
                .module("转发领红包")
                .btnName("转发")
        )
    }

    /**
     * 会场曝光埋点
     * @param posterType 2、3表示自动曝光，其他表示手动曝光
     */
    @JvmStatic
    fun MainFragment.exposePoster(posterType: Int) {
        val event = PosterExposeEvent(this)
        val category: ActivityCategory? = mCategoryTabLayout.getCurrentCategory()
        // With no current category, the market id, tag id and tab name stay unset.
        if (category != null) {
            // Both ids take the same activityTagNo.
            event.clickMarketId = category.activityTagNo
            event.clickTagId = category.activityTagNo
            event.tabName = category.activityTagName
        }
        // Example: posterType 3 gives 自动曝光 with 会场, 2 gives 自动曝光 with 活动类目, and any other value
        // gives 手动曝光 with 活动类目.
        event.type = if (posterType != 2 && posterType != 3) "手动曝光" else "自动曝光"
        event.exposeContent = if (posterType == 3) "会场" else "活动类目"
        Mark.get().track(getContext(), event)
    }

}
