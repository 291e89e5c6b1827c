/*
 * This route service contract holds app-wide settings: user identity and credit, forward modes,
 * global and front configuration, and version strings for the RN bundle. It also exposes server
 * and script endpoints and app identifiers. Callers read or assign the properties directly. Raw
 * strings such as front settings and forward config JSON are passed through the setter methods.
 * Typed global config is fetched by class.
 */
package com.bridalix.akc.settings.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Title:应用配置信息接口
 */
interface IAkcSettings : IRouteService {
    /**
     * Both values are read-only here, so only the implementation decides them.
     */
    val forwardStatus: Int
    val outOfStock: Int

    // 用户token
    var token: String?

    // 用户id
    var userId: String?

    // 用户ID，主账号
    fun setSubUserId(subUserId: String?)

    // 用户真实姓名
    var realName: String?

    // 用户信用等级
    var creditLevel: Int

    // 用户信用等级描述
    var creditLevelName: String?

    // 店铺转发模式
    var forwardMode: Int

    // 转发类型
    var forwardType: Int

    // 前台配置
    var globalConfig: String?

    // 资质版本号
    var msaCertVersion: String?

    // 特别关注商家标识
    var idolCode: String?

    // rn零包最新版本号
    var rnNewVersion: String?

    // rn零包当前版本号
    var rnCurrentVersion: String?

    // rn jsbundle资源文件版本号
    var rnAssetsVersion: String?

    // 是否新人开单成功
    var isNew4StepFinish: Boolean

    //素材升级版本
    var materialVersion: Int

    // 用户渠道商(0-只是普通用户,1-渠道商）
    val userChannel: Int

    /**
     * These endpoint and script values are read-only, and nothing in this interface can change
     * them.
     */
    val constIDServer: String
    val constID_js: String
    val captchaJS: String

    val apiServer: String

    val riskAppId: String

    val riskUrl: String

    val keyURL: String

    // 用户代理 js
    val ua_js: String

    /**
     * 前台设置 接口
     */
    fun setFrontSetting(string: String?)

    /**
     * 省市区行政代码
     */
    fun getAdCode(province: String) : String

    /**
     * 获取指定类型的全局配置
     */
    fun <T> getGlobalConfig(clazz: Class<T>) : T?

    /**
     * 清空用户信息
     */
    fun clearUserInfo()

    /**
     * These app identifiers are read-only, and this interface declares no way to set them.
     */
    val wxAppId: String
    val xdWXAppId: String
    val xdMiniProgramUserName: String


    /**
     * 设置头像
     */
    fun setAvatar(avatar: String?)

    /**
     * 设置昵称
     */
    fun setNickName(name: String?)

    /**
     * 设置品牌汇集页图片
     */
    fun setBrandCenterTopImage(image: String?)

    /**
     * 设置转发配置信息
     */
    fun setForwardConfigJson(forwardJson: String?)

    /**
     * 1-列表左右划，2-列表上下
     */
    var activityListStyle : Int

    // 当前设置项目是否设置了信息流样式
    val hasActivityListStyle : Boolean
}
