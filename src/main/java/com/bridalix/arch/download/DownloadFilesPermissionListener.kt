/*
 * The same permission-to-download bridge as the single-file listener, but permission(true) sends
 * the preset list of URLs to MxDownloadManager.downloadMultipleFile.
 */
package com.bridalix.arch.download

import android.app.Activity
import com.bridalix.arch.download.listener.PermissionListener
import com.bridalix.arch.download.protocol.MxDownloadCallback

class DownloadFilesPermissionListener : PermissionListener {
    lateinit var activity : Activity
    lateinit var  list: List<String>
    lateinit var  callback: MxDownloadCallback
    var  isShowDialog: Boolean = false
    var isInsertAlbums : Boolean = false

    override fun permission(hasPermission: Boolean) {
        // On denial nothing is downloaded and callback is never invoked, so callers get no signal.
        if (hasPermission) {
            // 请求开始下载
            MxDownloadManager.instance
                .downloadMultipleFile(activity,list,isShowDialog, isInsertAlbums, callback)
        }
    }
}
