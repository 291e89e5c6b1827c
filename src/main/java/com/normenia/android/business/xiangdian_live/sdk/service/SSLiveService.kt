package com.normenia.android.business.xiangdian_live.sdk.service

import com.normenia.android.business.xiangdian_live.sdk.SSLiveInitConfiguration
import com.lorranor.live.sdk.business.LiveController

/**
 * The live SDK's entry: its setup, its API and its route, audience and business services.
 */
interface SSLiveService {
    fun init(configuration: SSLiveInitConfiguration)

    fun apiService(): LiveController

    fun routeService(): SSLiveRouteService

    fun audienceService(): SSLiveAudienceService

    fun businessService(): SSLiveBusinessService
}
