/*
 * Reports a grant to an optional PermissionCallbackListener with result code 1. A denial only
 * shows a toast asking for read/write permission and does not call the listener.
 */
package com.bridalix.arch.download

import com.bridalix.arch.utils.ToastUtils
import com.dralavio.ypermission.PermissionManager

class RequestWritePermissionListener : PermissionManager.PermissionsListener() {

    var callbackListener: PermissionUtil.PermissionCallbackListener? = null

    override fun onPermissionGranted() {
        callbackListener?.permissionCallback(1)
    }

    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
        super.onPermissionDenied(noPermissionsList)
        ToastUtils.getInstance().showShort("请授权读写权限")
    }
}
