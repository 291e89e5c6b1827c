package com.lorranor.business.live.sdk.service

import android.content.Context
import com.lorranor.business.live.sdk.SSLiveCallback
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

/**
 * The callback and its entity are both nullable, so callers may pass no callback.
 */
interface SSLiveRouteService {

    /**
     * 自动识别普播/单播直播详情
     * @param context 上下文
     * @param liveNo 直播编号
     * @param hideFloatWindow 是否关闭直播悬浮窗
     * @param callback 直播详情回调
     */
    fun autoLiveRoute(
        context: Context,
        liveNo: String,
        hideFloatWindow: Boolean,
        callback: SSLiveCallback<LiveDetailEntity?>?
    )
}
