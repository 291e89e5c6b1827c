/*
 * Declares the audience-side controls of the live module, mostly for a floating live window. It
 * covers showing the window for a liveNo, optionally with a fromSource code, or for a replay, and
 * hiding it to the screen side and resuming it. It also covers the window's position, mute and
 * click callback, leaving the room, and a float-permission dialog.
 */
package com.normenia.android.business.xiangdian_live.sdk.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.FloatPermissionDialogConfig
import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback

interface SSLiveAudienceService  {
    fun showFloatWindow(liveNo :String)
    fun showFloatWindow(liveNo :String, fromSource :Int)
    fun destroyAllFloatWindow()
    fun jumpOutLiveRoom(activity: Activity, notify :Boolean, runnable: Runnable?)
    fun hideFloatWindowToScreenSide()
    fun resumeFloatWindowFromScreenSide()
    fun isLiveFloatWindowShown() :Boolean
    fun getFloatWindowLiveNo() :String?
    fun setLiveFloatWindowPosition(x :Int, y :Int)
    fun updateFloatWindowPosition(x :Int, y :Int)
    fun setLiveFloatWindowMute(mute: Boolean)
    fun registerFloatWindowClickCallback(callback :SSLiveFloatWindowCallback?)
    /**
     * The dialog config and both runnables are nullable, so callers may pass null for any of them.
     */
    fun showFloatWindowPermissionDialog(activity: FragmentActivity, floatPermissionDialogConfig: FloatPermissionDialogConfig?, toSetting : Runnable?, reject : Runnable?)
    fun showReplayFloatWindow(replayLiveNo :String)
}
