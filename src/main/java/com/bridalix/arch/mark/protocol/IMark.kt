/*
 * Declares the tracking API as a route service. It covers setup through setDebug and init, and
 * user identity through alias, identify and setUserInfo. Custom events go through track and page
 * views through pageView, and each accepts either a typed object or a name with a parameter map.
 * Its comments say init should be called soon after the app starts.
 */
package com.bridalix.arch.mark.protocol

import android.content.Context
import android.view.View
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.IEvent

interface IMark : IRouteService {

    /**
     * 设置Debug模式
     */
    fun setDebug(debug: Boolean)

    fun setAutoClickBlackListByView(element: View?)

    /**
     *
     * 初始化数据采集插件,在app启动后尽快调用初始化
     * @param appKey 唯一标识
     * @param uploadUrl 接收端的URL，数据发送到该地址
     * @param channel 渠道名称
     */
    fun init(context: Context, appKey: String, uploadUrl: String, channel: String)

    fun getPresetProperties(context: Context, key: String): Any?

    val attachProperties: Map<String, Any?>

    fun alias(context: Context?, aliasId: String?)

    fun identify(context: Context?, distinctId: String?)

    fun setUserInfo(userLevel: String, subLevel: String?, deviceId: String?, idolNo: String)

    /**
     * @param eventName  事件名称
     * @param params 属性
     */
    fun track(context: Context?, eventName: String?, params: Map<String, Any?>?)


    /**
     * 用户事件打点接口
     */
    fun track(context: Context, event: IEvent<*>)


    /**
     * 用户页面打点接口
     */
    fun pageView(context: Context, data: PageData)

    fun pageView(context: Context?, pageName: String?, params: Map<String, Any?>?)


    fun resetAnalysysAgentHybrid(webView: Any?)

    /**
     * Returns the service that finds the page args for a context, activity or fragment.
     */
    fun getPageService(): IMXPageService

}
