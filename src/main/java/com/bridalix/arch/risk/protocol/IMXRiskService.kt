/*
 * Route service contract for fetching a risk token for a URL and app id.
 */
package com.bridalix.arch.risk.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Note：风控实现
 */
interface IMXRiskService : IRouteService {
    fun getToken(url: String, appId: String, dxTokenCallback: MXRiskCallback?)
}
