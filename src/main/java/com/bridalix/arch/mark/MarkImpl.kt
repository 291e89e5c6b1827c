/*
 * Implements the analytics interface on top of AnalysysAgent. init configures and starts the
 * agent, then registers the page service on the application. track and pageView copy the caller's
 * params and add attachProperties from setUserInfo. They then either hand the data to the next
 * track interceptor, or log it to the debug window and send it to the agent. The remaining methods
 * pass straight through to the agent.
 */
package com.bridalix.arch.mark

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.analysys.AnalysysAgent
import com.analysys.AnalysysConfig
import com.analysys.EncryptEnum
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.debug.MXTrackWindow
import com.bridalix.arch.mark.protocol.IMXPageService
import com.bridalix.arch.mark.protocol.IMark
import com.bridalix.arch.mark.protocol.OnTrackAction
import com.bridalix.arch.mark.protocol.OnTrackInterceptor
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.IEvent

@Route("/mark")
@Export
internal class MarkImpl : IMark {

    /**
     * These are added after the caller's params in track and pageView, so they override caller
     * values with the same key. Example: params {user_level: "x"} with attached user_level "vip"
     * sends "vip".
     */
    override val attachProperties = mutableMapOf<String, Any>()

    override fun init(bundle: Bundle?) {

    }

    /**
     * The service exists as soon as this object does, but it records pages only after
     * init(context, ...) registers it.
     */
    private val pageService: MXPageService = MXPageService()

    override fun getPageService(): IMXPageService = pageService

    override fun setDebug(debug: Boolean) {
        MarkLog.setDebug(debug)
    }

    override fun init(context: Context, appKey: String, uploadUrl: String, channel: String) {
        MarkLog.i(TAG, "init, appKey=$appKey, uploadUrl=$uploadUrl,channel=$channel")
        // Release packages use debug mode 0 and other builds use 2; the value goes unchanged to
        // AnalysysAgent.setDebugMode.
        if (MXApp.isReleasePackage()) {
            setDebugMode(context, 0)
        } else {
            setDebugMode(context, 2)
        }
        val config = AnalysysConfig()
        config.setAppKey(appKey)
        // The upload URL is set on the agent directly rather than through config, and this happens
        // before AnalysysAgent.init runs.
        setUploadURL(context, uploadUrl)
        config.setChannel(channel)
        config.setAutoProfile(true)
        config.setAutoInstallation(true)
        config.setEncryptType(EncryptEnum.AES) // 开启AES加密
        config.setAllowTimeCheck(false) //配置是否接受服务端返回的时间戳检验
        config.setMaxDiffTimeInterval(300L)
        config.setAutoHeatMap(false)
        // Automatic page views, fragment page views and clicks are all off, so pages are reported
        // only through the pageView calls here.
        config.setAutoTrackPageView(false)
        config.setAutoTrackFragmentPageView(false)
        config.setAutoTrackClick(false) // 关闭全埋点的点击事件
        config.setAutoTrackDeviceId(true)
        AnalysysAgent.init(context, config)
        // The cast throws ClassCastException if the application context is not an Application.
        pageService.init(context.applicationContext as Application)
    }

    override fun setUserInfo(userLevel: String, subLevel: String?, deviceId: String?, idolNo: String) {
        attachProperties[USER_LEVEL] = userLevel
        // A null subLevel is stored as an empty string, so the key is always present after this
        // call.
        attachProperties[SUB_LEVEL] = subLevel ?: ""
        attachProperties[IDOL_NO] = idolNo
    }

    override fun track(context: Context, event: IEvent<*>) {
        // PageData events go to pageView under their own pageName; all other events are sent with
        // eventName and toMap.
        if (event is PageData) {
            this.pageView(context, event)
        } else {
            this.track(context, event.eventName, event.toMap())
        }
    }

    override fun track(context: Context?, eventName: String?, params: Map<String, Any?>?) {
        // A non-null caller map is copied, not modified.
        @Suppress("UNCHECKED_CAST")
        val data = (params?.toMutableMap() ?: mutableMapOf<String, Any?>()).apply {
            putAll(attachProperties)
        }
        track(trackInterceptors?.iterator(), context, eventName, data)
    }

    private fun track(iterator: Iterator<OnTrackInterceptor>?, context: Context?, eventName: String?, data: Map<String, Any?>) {
        if (iterator != null && iterator.hasNext()) {
            // Only the next interceptor from the iterator is called, with an empty OnTrackAction.
            // In that case this method neither logs nor sends the event itself.
            iterator.next().onTrack(context, eventName, data, object : OnTrackAction {})
        } else {
            // Reached when the interceptor list is null or has no further element.
            MXTrackWindow.log("event", eventName, data)
            AnalysysAgent.track(context, eventName, data)
        }
    }

    override fun pageView(context: Context, data: PageData) {
        this.pageView(context, data.pageName, data.toMap())
    }

    override fun pageView(context: Context?, pageName: String?, params: Map<String, Any?>?) {
        @Suppress("UNCHECKED_CAST")
        val data = (params?.toMutableMap() ?: mutableMapOf<String, Any?>()).apply {
            putAll(attachProperties)
        }
        pageView(trackInterceptors?.iterator(), context, pageName, data)
    }

    private fun pageView(iterator: Iterator<OnTrackInterceptor>?, context: Context?, pageName: String?, data: Map<String, Any?>) {
        if (iterator != null && iterator.hasNext()) {
            iterator.next().onPV(context, pageName, data, object : OnTrackAction {})
        } else {
            MXTrackWindow.log("PV", pageName, data)
            AnalysysAgent.pageView(context, pageName, data)
        }
    }

    fun setUploadURL(context: Context?, url: String?) {
        Log.i(TAG, "mark-setUploadURL,$url")
        AnalysysAgent.setUploadURL(context, url)
    }

    fun setDebugMode(context: Context?, debugMode: Int) {
        AnalysysAgent.setDebugMode(context, debugMode)
    }

    override fun alias(context: Context?, aliasId: String?) {
        AnalysysAgent.alias(context, aliasId)
    }

    override fun identify(context: Context?, distinctId: String?) {
        AnalysysAgent.identify(context, distinctId)
    }

    override fun setAutoClickBlackListByView(mView: View?) {
        AnalysysAgent.setAutoClickBlackListByView(mView)
    }

    override fun getPresetProperties(context: Context, key: String): Any? {
        // Returns null when the agent gives no map or the key is absent.
        return AnalysysAgent.getPresetProperties(context)?.get(key)
    }

    override fun resetAnalysysAgentHybrid(webView: Any?) {
        // A null web view is skipped rather than passed to the agent.
        webView?.let {
            AnalysysAgent.resetAnalysysAgentHybrid(webView)
        }
    }

    /**
     * Null means no interceptors, so events go straight to the debug window and the agent.
     */
    private var trackInterceptors: MutableList<OnTrackInterceptor>? = null

    companion object {
        private const val TAG = "MarkImpl"
        private const val USER_LEVEL = "user_level"
        private const val SUB_LEVEL = "sub_level"
        private const val IDOL_NO = "idol_no"
    }
}
