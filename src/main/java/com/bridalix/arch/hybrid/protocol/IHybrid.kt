package com.bridalix.arch.hybrid.protocol

import android.content.Context

import androidx.collection.ArrayMap

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.arch.hybrid.annotations.JSProviderInfo

/**
 * Shared hybrid setup: user agent, bridge handlers, interceptors and providers.
 */
interface IHybrid : IRouteService {
    fun init(context: Context)
    fun getVersion(): String

    fun setUserAgent(userAgent: String?)
    fun getUserAgent(): String?

    fun addJSBridgeHandler(handler: JSBridgeHandler)
    fun getJsBridgeHandler(): List<JSBridgeHandler>

    fun addInterceptor(interceptor: JSInterceptor)
    fun getInterceptors(): List<JSInterceptor>

    /**
     * Registered providers, keyed by string.
     */
    fun getProvides(): ArrayMap<String, JSProviderInfo>
}
