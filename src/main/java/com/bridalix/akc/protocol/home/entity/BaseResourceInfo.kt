package com.bridalix.akc.protocol.home.entity

import androidx.annotation.Keep

/**
 * 认藏活动资源资源信息基础版
 * @param mainTitle 主标题
 * @param subTitle 副标题
 * @param resourceLocation 资源区域 0-金刚区，4-banner区，6-背景图
 * @param sortValue 权重越大越靠前,0不展示（0-30）
 * @param categoryId 资源分类ID，如果是行政区域使用ADCODE
 * @param location 当前区域位置
 * @param newUserType 领取人群 new_user 新人，old_user 非新人
 * @param resourceType 1金刚区 2轮播 3banner 4开团 5挂饰6系列acuu聚合跳转资源
 * @param skipType 资源跳转方式 0阿里 1手百 2手q 3外部链接
 * @param busiShowLocation 所属业务显示区域
 * @param userType 0用户类型 1潜在活动人群 2下载11人群 3下载认藏人群 4十一活动 5交易通二维码挂饰 6已拍第一单 7认服务三百单认证失败 8认服务三百单认证成功 9新拍新爱
 * @param imgModuleId 图片模块id
 * @param appLinkUrl 卡券专属链接
 * @param publishType 金刚区发布类型 1 发布全量 2 发布部分 0 未发布
 * @param capsuleType 胶囊资源跳转类型 0普通跳转，2蓝牙激活
 * @param pluginCardType 人群插件配置(用户类型)
 * @param pluginCardShowType 资源跳转时是否携带用户类型展示人群插件卡片类型 0 非固定 1 固定
 * @param smallRoutineLinkUrl app活动资源跳转小程序链接
 * @param ringshopLinkUrl 小圈活动跳转小程序链接
 * @param directShowType 微盟预发直接展示模式:0-非自然人企业主订阅名单强制展示微盟资源，1-非自然人企业主/微盟向导名单强制展示微盟资源，2-非自然人企业主/图风格/订阅强制展示微盟资源(不展示数据)，3-仅展示内容运营配置资源，4-非自然人企业主强制展示微盟资源
 */
@Keep
data class BaseResourceInfo(
    val appLinkUrl: String? = null,
    val busiShowLocation: Int = 0,
    val capsuleType: Int = 0,
    val categoryId: String? = null,
    val directShowType: Int = 0,
    val id: Int = 0,
    val imgModuleId: Int = 0,
    val imgName: String? = null,
    val imgUrl: String? = null,
    val location: Int = 0,
    val newUserType: String? = null,
    val pluginCardShowType: Int = 0,
    val pluginCardType: Int = 0,
    val publishType: Int = 0,
    val resourceLocation: Int = 0,
    val resourceType: Int = 0,
    val ringshopLinkUrl: String? = null,
    val skipType: Int = 0,
    val smallRoutineLinkUrl: String? = null,
    val sortValue: Int = 0,
    val userType: Int = 0,
    val mainTitle: String? = null,
    val subTitle: String? = null,
)
