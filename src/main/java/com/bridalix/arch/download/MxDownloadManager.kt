/*
 * Downloads remote URLs into a folder under the app's private cache directory and names each file
 * by the MD5 of its URL. The extension comes from the URL's media type. A single URL runs as one
 * FileDownloader task with its own inline listener. A list of URLs runs one after another through
 * a FileDownloadQueueSet that shares one listener, and that listener counts successes and failures
 * to detect when the batch ends. Both paths can show a MxMulProgressDialog, can copy each finished
 * file into the media store through insertToAlbums, and forward every event to the optional
 * MxDownloadCallback.
 */
package com.bridalix.arch.download

import android.app.Activity
import android.os.Handler
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.MD5Utils
import java.io.File

class MxDownloadManager {

    /**
     * The path is the cache directory, then the router's save path (or "xcompose" when that is
     * null), then a trailing separator. It is computed once per manager instance, when the manager
     * is constructed.
     */
    private val rootSavePath = FileUtils.getSDCardPrivateCacheDir(MXApp.getContext()) + File.separator +
            (MxDownloadServiceRouter.get().getSavePath() ?: "xcompose") + File.separator

    /**
     * Downloads one URL to a file named by the MD5 of the URL, so the same URL always maps to the
     * same file. Images get ".jpg" and videos ".mp4", while other URLs get no extension.
     */
    fun downloadSingleFile(
        activity: Activity,
        downloadUrl: String,
        isShowDialog: Boolean,
        isInsertAlbums: Boolean,
        downloadListener: MxDownloadCallback?
    ) {
        // File names are appended directly to this value with no separator in between, so it
        // serves as a directory prefix.
        var downloadPath = FileUtils.getDownloadPath(rootSavePath)

        // The image check runs first, so a URL accepted by both helpers gets ".jpg". For example,
        // an image URL becomes downloadPath + md5(url) + ".jpg".
        if (MediaFileUtils.isImageFileType(downloadUrl)) {
            downloadPath += (MD5Utils.md5(downloadUrl) + ".jpg")
        } else if (MediaFileUtils.isVideoFileType(downloadUrl)) {
            downloadPath += (MD5Utils.md5(downloadUrl) + ".mp4")
        } else {
            downloadPath += MD5Utils.md5(downloadUrl)
        }

        //单个文件下载
        val dialog = MxMulProgressDialog(
            activity,
            "正在保存视频",
            false,
            object : MxMulProgressDialog.PosterComposeCallBack {
                // pauseAll pauses every FileDownloader task in the process, not only this
                // download. clearAllTaskData then drops the stored task data.
                override fun onClickCancelTask() {
                    FileDownloader.getImpl().pauseAll()
                    FileDownloader.getImpl().clearAllTaskData()
                }
            })
        if (isShowDialog) dialog.show()
        // The task is created with the MD5-based path, and start() at the end of the chain runs it
        // right away.
        FileDownloader.getImpl().create(downloadUrl)
            .setPath(downloadPath)
            .setListener(object : FileDownloadListener() {

                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun started(task: BaseDownloadTask?) {
                    super.started(task)
                    downloadListener?.started()
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LoggerUtil.i(
                        "MxDownloadManager",
                        "downloadSingleFile progress >>> $soFarBytes---$totalBytes"
                    )
                    // Progress is shown with an empty label, and the raw byte counts serve as
                    // current and maximum.
                    if (isShowDialog) dialog.updateComposeProgress("", soFarBytes, totalBytes)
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
                    LoggerUtil.i("MxDownloadManager", "downloadSingleFile completed>>>")
                    if (isShowDialog) {
                        // The bar is forced to full by using totalBytes for both values. The close
                        // is delayed by 200 ms, and the posted block checks isShowing again
                        // because the dialog may have been closed during the delay.
                        dialog.updateComposeProgress("", task.totalBytes, task.totalBytes)
                        val mHandler = Handler()
                        mHandler.postDelayed({
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }, 200)
                    }
                    //复制到相册
                    if (isInsertAlbums)
                        // The album save runs before completed is forwarded, so the caller is
                        // notified only after the media store call returns.
                        insertToAlbums(task.path)

                    downloadListener?.completed(task.path, task.soFarBytes, task.totalBytes)
                }

                // This dismisses without checking isShowDialog. The isShowing check alone decides
                // whether there is anything to close.
                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    downloadListener?.paused(task.path, soFarBytes, totalBytes)
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    LoggerUtil.e("MxDownloadManager", "downloadSingleFile error ...", e)

                    if (dialog.isShowing) dialog.dismiss()
                    downloadListener?.error(task.path, e)
                }

                override fun warn(task: BaseDownloadTask) {
                }
            }).start()
    }

    /**
     * Uses the same naming and extension rule as downloadSingleFile, but writes all files into one
     * directory computed once. An empty list returns without any callback at all.
     */
    fun downloadMultipleFile(
        activity: Activity,
        downloadUrls: List<String>,
        isShowDialog: Boolean,
        isInsertAlbums: Boolean,
        downloadListener: MxDownloadCallback?
    ) {
        if (downloadUrls.isEmpty())
            return

        //下载文件
        val downloadPath = FileUtils.getDownloadPath(rootSavePath)

        val tasks: MutableList<BaseDownloadTask> = ArrayList()
        // Inside the anonymous listener below, this refers to the listener, so the manager is
        // captured here for the insertToAlbums call.
        val manager = this
        // Each task is tagged with its 1-based position, so the first URL gets tag 1. No code here
        // reads the tags.
        downloadUrls.forEachIndexed { index, url ->
            if (MediaFileUtils.isImageFileType(url)) {
                val task = FileDownloader.getImpl()
                    .create(url)
                    .setTag(index + 1)
                    .setPath(downloadPath + MD5Utils.md5(url) + ".jpg")
                tasks.add(task)
            } else if (MediaFileUtils.isVideoFileType(url)) {
                val task = FileDownloader.getImpl()
                    .create(url)
                    .setTag(index + 1)
                    .setPath(downloadPath + MD5Utils.md5(url) + ".mp4")
                tasks.add(task)
            } else {
                val task = FileDownloader.getImpl()
                    .create(url)
                    .setTag(index + 1)
                    .setPath(downloadPath + MD5Utils.md5(url))
                tasks.add(task)
            }
        }

        if (tasks.isEmpty())
            return

        // These counters are shared by the dialog callback and the queue listener. The batch
        // counts as finished when successCount + errorCount equals tasks.size. For example, with 3
        // URLs where 2 complete and 1 fails, the third event triggers totalCompleted with 2 paths.
        var successCount = 0
        var errorCount = 0
        val downloadSuccessPaths = arrayListOf<String>()

        val dialog = MxMulProgressDialog(
            activity,
            "正在保存图片",
            true,
            object : MxMulProgressDialog.PosterComposeCallBack {
                override fun onClickCancelTask() {
                    successCount = 0
                    FileDownloader.getImpl().pauseAll()
                    FileDownloader.getImpl().clearAllTaskData()
                }
            })
        if (isShowDialog) dialog.show()

        // One listener instance receives the events of every task in the queue, which is why the
        // counters live outside it.
        val queueTarget = object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun started(task: BaseDownloadTask?) {
                super.started(task)
                downloadListener?.started()
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                LoggerUtil.i(
                    "MxDownloadManager",
                    "downloadMultipleFile progress >>> $soFarBytes---$totalBytes"
                )
                // Byte progress goes only to the callback. The dialog advances once per finished
                // file, not per byte.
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
                LoggerUtil.i("MxDownloadManager", "downloadMultipleFile completed>>>")
                successCount++
                downloadSuccessPaths.add(task.path)

                if (isShowDialog) {
                    // With successCount 2 and 3 tasks, the label reads "第2张/共3张" and the bar is at
                    // 2 of 3. Failures never advance the bar.
                    dialog.updateComposeProgress("第${successCount}张/共${tasks.size}张", successCount, tasks.size)
                    if (successCount + errorCount == tasks.size) {
                        if (dialog.isShowing) {
                            val mHandler = Handler()
                            mHandler.postDelayed({
                                dialog.dismiss()
                            }, 200)
                        }
                    }
                }

                //复制到相册
                if (isInsertAlbums)
                    manager.insertToAlbums(task.path)

                downloadListener?.completed(task.path, task.soFarBytes, task.totalBytes)
                // Only the event that brings the sum to tasks.size reaches this branch, so
                // totalCompleted fires once. The paths are listed in completion order.
                if (successCount + errorCount == tasks.size) {
                    downloadListener?.totalCompleted(downloadSuccessPaths)
                }
            }

            // A paused task counts as neither success nor failure, so totalCompleted still waits
            // on it.
            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                downloadListener?.paused(task.path, soFarBytes, totalBytes)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                LoggerUtil.e("MxDownloadManager", "downloadMultipleFile error ...", e)

                errorCount++
                if (isShowDialog) {
                    // Dismisses once every task has finished.
                    if (successCount + errorCount == tasks.size && dialog.isShowing) {
                        val mHandler = Handler()
                        mHandler.postDelayed({
                            dialog.dismiss()
                        }, 200)
                    }
                }
                downloadListener?.error(task.path, e)
                // When the last task fails, totalCompleted reports the successful paths, empty if every task failed.
                if (successCount + errorCount == tasks.size) {
                    downloadListener?.totalCompleted(downloadSuccessPaths)
                }
            }

            override fun warn(task: BaseDownloadTask) {
            }
        }
        //包含进度通知的队列
        val downloadSets = FileDownloadQueueSet(queueTarget)

        // downloadSequentially only registers the tasks to run one at a time, and start() then
        // begins them. Calling start() without first registering the tasks would run nothing.
        downloadSets.downloadSequentially(tasks)
        downloadSets.start()
    }

    /**
     * 图片或视频保存到相册
     *
     * @param localPath  文件路径
     */
    internal fun insertToAlbums(localPath: String) {
        // Each branch hands a File for localPath to the media store of MXMediaServiceRouter, with
        // null as the second argument.
        if (MediaFileUtils.isVideoFileType(localPath)) {
            MXMediaServiceRouter.get().mediaStore.save(
                File(localPath),
                null
            )
        } else {
            MXMediaServiceRouter.get().mediaStore.save(
                File(localPath),
                null
            )
        }
    }

    /**
     * Because each access builds a new manager, rootSavePath is also recomputed on every access.
     */
    companion object {
        // Each access creates a new manager
        val instance: MxDownloadManager
            get() = MxDownloadManager()
    }
}
