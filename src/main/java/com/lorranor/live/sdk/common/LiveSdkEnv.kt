/*
 * Process-wide mutable settings. env stays -1 and tencentKeys stays empty until
 * LiveSdkInitializer.init copies them in.
 */
package com.lorranor.live.sdk.common

import com.lorranor.business.live.common.model.SSLiveHosts
import com.lorranor.live.sdk.common.host.ILiveSdkHosts

/**
 * 直播SDK运行环境：环境枚举值、各环境服务地址与腾讯云授权
 */
object LiveSdkEnv {
    var env: Int = -1
    var hosts: ILiveSdkHosts = SSLiveHosts()
    var tencentKeys: LiveTencentKeys = LiveTencentKeys()
}
