/*
 * Settings the app builds and hands to LiveSdkInitializer. Every field has a default, so only the
 * values that differ need setting.
 */
package com.lorranor.live.sdk.common

import android.content.Context
import com.lorranor.live.sdk.im.LiveIMConnectListener
import com.lorranor.live.sdk.im.service.ILiveIMLocalSelfUserInfoService

/**
 * 直播SDK初始化配置
 */
class LiveSdkInitConfiguration(val context: Context) {
    var debuggable: Boolean = false
    var accessParty: Int = 0
    var environment: Int = -1
    var tencentKeys: LiveTencentKeys = LiveTencentKeys()
    var liveIMLocalSelfUserInfoService: ILiveIMLocalSelfUserInfoService? = null
    /**
     * Marked internal, so only code in this module can set the connect listener that init forwards
     * to LiveIMModel.
     */
    internal var liveIMConnectListener: LiveIMConnectListener? = null
}
