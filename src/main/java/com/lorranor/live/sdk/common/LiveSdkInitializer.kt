/*
 * Copies the configuration into LiveSdkEnv, passes the optional IM service and listener to
 * LiveIMModel, and then starts IM.
 */
package com.lorranor.live.sdk.common

import com.lorranor.live.sdk.im.LiveIMModel
import com.lorranor.live.sdk.im.impl.akc.LiveIMAKCInitializer

/**
 * 直播SDK初始化：保存环境与授权，再初始化IM
 */
class LiveSdkInitializer(private val configuration: LiveSdkInitConfiguration) {

    fun init() {
        LiveSdkEnv.env = configuration.environment
        LiveSdkEnv.tencentKeys = configuration.tencentKeys
        // The service and the listener are handed over before LiveIMModel.init runs; a null one is
        // simply not passed on.
        configuration.liveIMLocalSelfUserInfoService?.let { LiveIMModel.setLocalSelfUserInfoService(it) }
        configuration.liveIMConnectListener?.let { LiveIMModel.setLiveIMConnectListener(it) }
        // hosts comes from LiveSdkEnv, which defaults to SSLiveHosts; it is not taken from the
        // configuration.
        LiveIMModel.init(
            configuration.context,
            configuration.debuggable,
            configuration.environment,
            LiveSdkEnv.hosts,
            listOf(LiveIMAKCInitializer())
        )
    }
}
