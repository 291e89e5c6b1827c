package com.bridalix.akc.home.soul.listener

import com.bridalix.akc.home.soul.business.bean.SoulMessageBean

/**
 * 灵魂消息卡片点击
 */
interface OnSoulClickListener {
    /**
     * 新顾客下单卡片
     */
    fun onCustomerClick(bean: SoulMessageBean?)

    /**
     * 商品、活动卡片
     */
    fun onActivityDetail(bean: SoulMessageBean?)

    /**
     * 立即转发：素材详情
     */
    fun onMaterialDetail(bean: SoulMessageBean?)

    /**
     * 常规消息卡片
     */
    fun onNormalCardClick(bean: SoulMessageBean?)
}
