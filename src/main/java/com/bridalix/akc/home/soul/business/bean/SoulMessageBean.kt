package com.bridalix.akc.home.soul.business.bean

import androidx.annotation.Keep

/**
 *描述 消息信息
 *
 */
@Keep
data class SoulMessageBean(
    val actionResult: String?,          // 消息行为执行结果
    val activityBeginTime: String?,     // 直播时间开始
    val activityEndTime: String?,       // 直播时间结束
    val commonId: String?,              // 商品ID
    val commonName: String?,            // 商品名称
    val commonPictureUrl: String?,      // 商品图片
    var evaluateType: Int?,             // 评论类型
    val expressionType: Int?,           // 表情类型
    val ipAvatar: List<IpAvatarBean?>?, // IP相关信息
    val material: MsgMaterialBean?,     // 消息素材信息
    val messageId: String?,             // 消息标识
    val messageTime: Int?,              // 消息发生的时间
    val messageType: Int?,              // 消息类型
    val price: Double?,             // 价格
    val profit: Double?,           // 赚或省
    val skipInfo: SkipInfoBean?,        // 直播间信息
    val activityNo: String?,            // 直播编号
    val subTitle: String?,              // 副标题
    val title: String?,                 // 标题
    val viewResult: String?,            // 消息展示触发的动效
    val dynamicProperties: List<DynamicPropertiesBean?>?, // 动态展示字段
    val remindMethod: String?,           // 评论提示方式
    val needFeedback: Boolean?,            // 是否支持反馈
    val spuId: String? //商品spuId
)
