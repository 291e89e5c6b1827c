/*
 * Handles the storage permission result for downloads. A grant forwards true to
 * permissionListener. A denial lets the base class process the list, then has service show the
 * settings dialog in activity. All three lateinit fields must be set first.
 */
package com.bridalix.arch.download

import android.app.Activity
import com.bridalix.arch.download.listener.PermissionListener
import com.dralavio.ypermission.PermissionManager

class RequestPermissionListener: PermissionManager.PermissionsListener() {
    lateinit var activity : Activity
    lateinit var service : MxDownloadService
    lateinit var  permissionListener: PermissionListener
    override fun onPermissionGranted() {
        permissionListener.permission(true)
    }

    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
        super.onPermissionDenied(noPermissionsList)
        // A denial never calls permissionListener, so the download listeners are not informed.
        service.showApplicationSettingDetails(activity,"存储")
    }

}
