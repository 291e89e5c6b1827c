/*
 * Provides a standalone FileDownloadListener for a sequential batch. It counts completions and
 * failures like the inline queue listener in MxDownloadManager, but shows no dialog. The caller
 * must assign tasks before any task completes or fails, because the lateinit property is read at
 * every end event. Each event is forwarded to the optional callback, and totalCompleted fires once
 * the counts reach the task count.
 */
package com.bridalix.arch.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.utils.LoggerUtil

class MxDownloadQueueListener : FileDownloadListener() {

    lateinit var manager: MxDownloadManager
    /**
     * Only the size of this list is read, to tell when the batch is over.
     */
    lateinit var tasks: List<BaseDownloadTask>

    /**
     * The counters and the path list start empty and are never reset here, so one instance tracks
     * a single batch.
     */
    var successCount = 0
    var errorCount = 0
    var downloadSuccessPaths = arrayListOf<String>()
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
            "downloadMultipleFile1 progress >>> $soFarBytes---$totalBytes"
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
        LoggerUtil.i("MxDownloadManager", "downloadMultipleFile1 completed>>>")
        successCount++
        downloadSuccessPaths.add(task.path)

        //复制到相册
        if (isInsertAlbums)
            // manager is read only when isInsertAlbums is true, so it may be left unassigned
            // otherwise.
            manager.insertToAlbums(task.path)

        downloadListener?.completed(task.path, task.soFarBytes, task.totalBytes)
        // Example: with 2 tasks where the first completes and the second fails, this check sees 1
        // and skips. The error handler then sees 2 and reports one path.
        if (successCount + errorCount == tasks.size) {
            downloadListener?.totalCompleted(downloadSuccessPaths)
        }
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        downloadListener?.paused(task.path, soFarBytes, totalBytes)
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        LoggerUtil.e("MxDownloadManager", "downloadMultipleFile1 error ...", e)

        errorCount++
        downloadListener?.error(task.path, e)
        // The batch also ends here when successes plus failures equal tasks.size; a batch where
        // every task failed reports an empty list.
        if (successCount + errorCount == tasks.size) {
            downloadListener?.totalCompleted(downloadSuccessPaths)
        }
    }

    override fun warn(task: BaseDownloadTask) {
    }
}
