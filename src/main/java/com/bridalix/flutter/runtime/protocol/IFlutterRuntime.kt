package com.bridalix.flutter.runtime.protocol

import android.app.Application
import androidx.fragment.app.Fragment
import cn.altavik.android.rudolph.IRouteService

/**
 * Extends IRouteService, so an implementation can be looked up as a rudolph route service.
 */
interface IFlutterRuntime : IRouteService {

    /**
     * 获取 Flutter 路由 fragment
     *
     * @param url 页面地址
     * @param params 请求参数
     * @return Fragment view
     */
    fun getFlutterFragment(url: String?, params: Map<String?, Any?>?): Fragment?

    /**
     * 初始化
     *
     * @param application application
     * @param entryPoint 入口
     */
    fun init(application: Application, entryPoint: String, shouldOverrideBackForegroundEvent: Boolean?)

    fun setSupportPanBack(isCanBack: Boolean?)

    /**
     * Takes one interceptor per call rather than a list.
     */
    fun setRouterInterceptor(interceptor: IFlutterRouterInterceptor)
}
