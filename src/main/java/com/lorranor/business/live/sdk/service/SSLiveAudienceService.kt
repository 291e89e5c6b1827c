/*
 * Declares the audience-side float-window contract: sizing, entering and hiding the window,
 * requesting overlay permission with success and failure runnables, tracking a live number and
 * mode, visibility, position, a window callback, and stopping and releasing playback.
 */
package com.lorranor.business.live.sdk.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.FloatPermissionDialogConfig
import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback

interface SSLiveAudienceService {

    fun setWindowSize(width: Int, height: Int)

    /**
     * 进入悬浮窗
     * @param activity 当前Activity
     * @param fromReview 是否是回看
     * @param allowFloatWindowRunnable 允许回急调起悬浮窗
     */
    fun enterFloatWindow(activity: Activity, fromReview: Boolean, allowFloatWindowRunnable: Runnable)

    /**
     * 申请悬浮窗权限
     * @param activity 当前最上层Activity
     * @param dialogConfig 用户引导配置信息，参见 [FloatPermissionDialogConfig]
     * @param requestSuccessRunnable 授权成功回调
     * @param requestFailureRunnable 授权失败回调
     */
    fun requestFloatPermission(
        activity: FragmentActivity,
        dialogConfig: FloatPermissionDialogConfig?,
        requestSuccessRunnable: Runnable?,
        requestFailureRunnable: Runnable?
    )

    fun hideFloatWindow()

    /**
     * liveNo may be null; liveMode is a plain Int with no values defined here.
     */
    fun updateLiveState(liveNo: String?, liveMode: Int)

    fun setLiveNo(liveNo: String?)

    /**
     * Returns a nullable live number, so callers must handle null.
     */
    fun getLiveNo(): String?

    fun isFloating(): Boolean

    fun setFloatWindowVisible(visible: Boolean)

    fun setFloatWindowCallback(callback: SSLiveFloatWindowCallback?)

    fun moveFloatWindow(left: Int, top: Int)

    fun stopPlayback()

    fun release()
}
