/*
 * Continues the poster share once storage permission is settled. When it is granted, the bean's
 * isNewDialog flag picks the new or old share dialog. That dialog's dismissal is wired to close
 * the preview, it is stored on the executor, and the matching handle method starts the download.
 * When it is denied, a dialog asks the user to enable storage permission.
 */
package com.bridalix.akc.channel.share

import android.app.Activity
import android.content.Context
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.MXPermissionUtils

internal class EventPosterUrlExecutorPermissionCallback(
    var activity: Context,
    var callback: OnSharePosterCallback?,
    var owner: EventPosterUrlExecutor
) : MXPermissionUtils.PermissionCallback {

    override fun onPermissionSuccess() {
        // A null bean or null flag takes the old dialog path.
        if (owner.jsSharePosterUrlBean?.isNewDialog == true) {
            // The Context must be an Activity, otherwise this cast throws.
            val dialog = owner.getNewShareDialog(activity as Activity, callback)
            dialog.setOnDismissListener {
                owner.dismissImgDialog()
            }
            // Must be assigned before handleNewShareDialog, which reaches the dialog only through
            // this field.
            owner.newShareDialog = dialog
            owner.handleNewShareDialog(activity as Activity, callback)
        } else {
            val dialog = owner.getShareDialog(activity as Activity, callback)
            dialog.setOnDismissListener {
                owner.dismissImgDialog()
            }
            owner.shareDialog = dialog
            owner.handleShareDialog(activity as Activity, callback)
        }
    }

    override fun onPermissionFail(permissionName: String?) {
        MXLog.i("EventPosterUrlExecutor", "execute onPermissionFail")
        // The message is built from the platform's storage permission description.
        val str = "请打开手机" + MXPermissionUtils.getStoragePermissionDesc() + "权限"
        MXPermissionUtils.showPermissionDialog(activity, str)
    }

}
