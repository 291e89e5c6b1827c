/*
 * Provides a FileDownloadListener for one task. It forwards start, progress, completion, pause and
 * error to the optional MxDownloadCallback. When isInsertAlbums is set, it first saves the
 * finished file through the manager. It keeps no counters and never calls totalCompleted.
 */
package com.bridalix.arch.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.utils.LoggerUtil

class MxDownloadSingleListener : FileDownloadListener() {

    /**
     * This is read only in completed, and only when isInsertAlbums is true, so it may stay
     * unassigned otherwise.
     */
    lateinit var manager: MxDownloadManager

    var isInsertAlbums = false
    var downloadListener: MxDownloadCallback? = null

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun started(task: BaseDownloadTask?) {
        super.started(task)
        downloadListener?.started()
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        LoggerUtil.i(
            "MxDownloadManager",
            "downloadSingleFile1 progress >>> $soFarBytes---$totalBytes"
        )
        downloadListener?.progress(task.path, soFarBytes, totalBytes)
    }

    override fun blockComplete(task: BaseDownloadTask) {
    }

    override fun retry(
        task: BaseDownloadTask,
        ex: Throwable,
        retryingTimes: Int,
        soFarBytes: Int
    ) {
    }

    override fun completed(task: BaseDownloadTask) {
        LoggerUtil.i("MxDownloadManager", "downloadSingleFile1 completed>>>")

        //复制到相册
        if (isInsertAlbums)
            // The media store save finishes before completed is forwarded to the callback.
            manager.insertToAlbums(task.path)

        downloadListener?.completed(task.path, task.soFarBytes, task.totalBytes)
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        downloadListener?.paused(task.path, soFarBytes, totalBytes)
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        LoggerUtil.e("MxDownloadManager", "downloadSingleFile1 error ...", e)

        // A failure is only logged and forwarded, and the file path is passed even though the
        // download did not finish.
        downloadListener?.error(task.path, e)
    }

    override fun warn(task: BaseDownloadTask) {
    }
}
