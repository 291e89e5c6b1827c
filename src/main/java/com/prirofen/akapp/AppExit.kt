/*
 * Shows a confirmation dialog for leaving the account. On confirm, it unbinds the push alias for
 * the current user id and calls the logout API with that user id and token. Whether the server
 * call succeeds or fails, it then clears cached user info and the stored user_role entry.
 */
package com.prirofen.akapp

import android.app.Activity
import android.content.Context
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.accountsetting.entity.CommonResult
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.widget.MyDialogUtils
import com.welrerio.common.App
import com.igexin.sdk.PushManager
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.net.protocol.exception.MXNetException

object AppExit {
    @JvmStatic
    fun exitDialog(context: Context) {
        MyDialogUtils.showV7NormalDialog(context, R.string.eixt_app_info) {
            // The alias is unbound before logout so this device stops receiving pushes for the
            // user.
            PushManager.getInstance().unBindAlias(
                MXApp.getContext(),
                App.getAppConfig().userId,
                true
            )
            UserCenterModel.getInstance()
                .logout(App.getAppConfig().userId, App.getAppConfig().token)
                .subscribe(object : AKCNetObserver<CommonResult>() {
                    override fun onSuccess(data: CommonResult?) {
                        cancelData(context)
                    }

                    override fun onFailed(e: MXNetException) {
                        cancelData(context)
                    }
                })
        }
    }

    private fun cancelData(context: Context) {
        // The context must be an Activity or null for this cast to succeed.
        AppManager.getAppManager().clearUserCacheInfo(context as Activity?)
        App.getAppConfig().remove("user_role")
    }
}
