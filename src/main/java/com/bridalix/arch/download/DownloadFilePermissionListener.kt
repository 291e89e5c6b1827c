/*
 * Turns a permission result into a single-file download: the caller presets activity, url,
 * callback and, optionally, the two flags, then permission(true) passes them to
 * MxDownloadManager.downloadSingleFile.
 */
package com.bridalix.arch.download

import android.app.Activity
import com.bridalix.arch.download.listener.PermissionListener
import com.bridalix.arch.download.protocol.MxDownloadCallback

/**
 *  desc   : 下载单文件权限请求
 */
class DownloadFilePermissionListener : PermissionListener {
    /**
     * activity, url and callback must all be set before permission(true), or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity : Activity
    lateinit var  url: String
    lateinit var  callback: MxDownloadCallback
    var  isShowDialog: Boolean = false
    var isInsertAlbums : Boolean = false

    override fun permission(hasPermission: Boolean) {
        // A false result does nothing, and callback is not told.
        if (hasPermission) {
            // 请求开始下载
            MxDownloadManager.instance
                .downloadSingleFile(activity,url,isShowDialog, isInsertAlbums, callback)
        }
    }
}
