/*
 * Implements SSLiveAudienceService by forwarding each call to one of two shared singletons.
 * Float-window calls go to LiveFloatWindowHelper; the permission dialog and leaving the room go to
 * LiveFloatWindowPermissionChecker. The class keeps no state of its own. Position, mute,
 * visibility, the click callback and the shown live number all sit in those singletons, so every
 * call here acts on whatever float window they currently manage.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.FloatPermissionDialogConfig
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveFloatWindowPermissionChecker
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveAudienceService
import com.lorranor.business.live.sdk.service.callback.SSLiveFloatWindowCallback

class SSLiveAudienceServiceImpl : SSLiveAudienceService {


    override fun setLiveFloatWindowPosition(posX: Int, posY: Int) {
        LiveFloatWindowHelper.getInstance().setFloatWindowLocation(posX, posY)
    }

    override fun updateFloatWindowPosition(posX: Int, posY: Int) {
        LiveFloatWindowHelper.getInstance().updateFloatWindowLocation(posX, posY)
    }

    override fun setLiveFloatWindowMute(mute: Boolean) {
        LiveFloatWindowHelper.getInstance().setMute(mute)
    }

    override fun isLiveFloatWindowShown(): Boolean = LiveFloatWindowHelper.getInstance().isShowing

    /**
     * Passes the caller's fromSource through together with type 10; the one-argument overload
     * below sends only the live number and the type.
     */
    override fun showFloatWindow(liveNo: String, fromSource: Int) {
        // 10: live video float window
        LiveFloatWindowHelper.getInstance().show(liveNo, fromSource, 10)
    }

    override fun showFloatWindow(liveNo: String) {
        LiveFloatWindowHelper.getInstance().show(liveNo, 10)
    }

    override fun showReplayFloatWindow(liveNo: String) {
        // 11: replay float window
        LiveFloatWindowHelper.getInstance().show(liveNo, 11)
    }

    override fun destroyAllFloatWindow() {
        // Goes through the helper's destroy with the flags false and true.
        LiveFloatWindowHelper.getInstance().destroy(false, true)
    }

    override fun showFloatWindowPermissionDialog(
        activity: FragmentActivity,
        dialogConfig: FloatPermissionDialogConfig?,
        positiveCallback: Runnable?,
        negativeCallback: Runnable?
    ) {
        // The config and both callbacks may be null and are handed over unchanged; the dialog is
        // tied to the given FragmentActivity.
        LiveFloatWindowPermissionChecker.getInstance().showRequestPermissionDialog(activity, dialogConfig, positiveCallback, negativeCallback)
    }

    override fun jumpOutLiveRoom(context: Activity, autoShowLiveWindow: Boolean, doJumpCallback: Runnable?) {
        // Only a BaseBindingActivity reaches the permission check; for any other Activity the
        // method does nothing and doJumpCallback never runs.
        if (context is BaseBindingActivity<*>) {
            // The jump is deferred into this lambda, so doJumpCallback runs only if and when the
            // checker calls it; a null callback makes the lambda a no-op.
            LiveFloatWindowPermissionChecker.getInstance().checkPermissionWhenJump(context, autoShowLiveWindow) {
                if (doJumpCallback != null) {
                    doJumpCallback.run()
                }
            }
        }
    }

    override fun hideFloatWindowToScreenSide() {
        // Pairs with resumeFloatWindowFromScreenSide below, which calls returnFromHalfHide on the
        // same helper.
        LiveFloatWindowHelper.getInstance().hideHalfOutScreen()
    }

    override fun resumeFloatWindowFromScreenSide() {
        LiveFloatWindowHelper.getInstance().returnFromHalfHide()
    }

    override fun registerFloatWindowClickCallback(callback: SSLiveFloatWindowCallback?) {
        // A null callback is passed to the helper as is.
        LiveFloatWindowHelper.getInstance().registerClickCallback(callback)
    }

    override fun getFloatWindowLiveNo(): String? {
        // The result is nullable and is whatever live number the helper currently reports.
        return LiveFloatWindowHelper.getInstance().getLiveNo()
    }


}
