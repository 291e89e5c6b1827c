/*
 * Takes channel requests, checks their bodies and passes the upload work to the OBS service
 * router, replying through the MXChannelCallback extension functions. The single uploads, for
 * base64 data or one file path, pass on the listener's URL on success or its throwable message on
 * failure. The batch upload runs one task per file on a fixed thread pool. It collects each
 * outcome, success or failure, into an UploadResults list, which calls onSuccess with that list
 * once the number of results equals the number of files. Missing or empty input gets
 * onArgumentError before any upload is started.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener
import com.bridalix.arch.obs.protocol.router.MXOBSServiceRouter

import java.util.ArrayList
import java.util.concurrent.Executors

class ObsChannel : IMXChannel {

    companion object {
        /**
         * This is the size of the fixed pool made for each uploadFiles call, so a batch of 12
         * files has 7 tasks waiting until a worker thread is free.
         */
        private const val MAX_CONCURRENT_TASKS = 5
    }

    @Keep
    data class UploadDataBody(
        val ext: String?,
        val data: String?,
    )

    /**
     * 上传base64数据至OBS
     */
    fun uploadData(request: MXChannelRequest<UploadDataBody>, callback: MXChannelCallback) {
        val ext = request.params.data?.ext
        val data = request.params.data?.data
        MXLog.e("ObsChannel", "uploadData, ext=$ext,data=${data?.length ?: 0}")
        /**
         * Only data is checked here; a null ext is passed to the router unchanged.
         */
        if(data.isNullOrEmpty()) {
            MXLog.e("ObsChannel", "uploadData, data为空!")
            callback.onArgumentError()
            return
        }
        MXOBSServiceRouter.get().uploadBase64(data, ext, "jpg", object : OnObsUploadListener {
            override fun onUploadSuccess(url: String) {
                callback.onSuccess(url)
            }

            override fun onUploadFailed(throwable: Throwable) {
                callback.onError(throwable.message)
            }
        })
    }

    @Keep
    data class UploadFilesBody(
        val files: List<UploadFileItem>?,
    )

    @Keep
    data class UploadFileItem(
        var filePath: String? = null,
        var url: String? = null,
        var index: Int? = null,
        var msgId: String? = null,
        var errorMessage: String? = null
    )

    /**
     * 批量上传指定文件于OBS
     */
    fun uploadFiles(request: MXChannelRequest<UploadFilesBody>, callback: MXChannelCallback) {
        MXLog.i("ObsChannel", "uploadFiles")
        val files = request.params.data?.files
        if(files.isNullOrEmpty()) {
            MXLog.e("ObsChannel", "uploadFiles, files 不能为空!")
            callback.onArgumentError()
            return
        }
        /**
         * Completion is counted, not tracked per file, so every task must add exactly one result,
         * success or failure, or the callback never fires.
         */
        val uploadResults = UploadResults(files.size, callback)
        val executor = Executors.newFixedThreadPool(MAX_CONCURRENT_TASKS)
        files.forEach { fileItem ->
            executor.execute {
                val filePath = fileItem.filePath
                // A missing index becomes 0 and a missing msgId becomes "", so several items can
                // share them. Results are added in completion order, not request order, so callers
                // match items by these fields.
                val index = fileItem.index ?: 0
                val msgId = fileItem.msgId?: ""
                MXLog.i("ObsChannel", "uploadFiles, index=$index, file=$filePath")
                // A blank path is recorded as a failure instead of being skipped, which keeps the
                // result count able to reach files.size.
                if(filePath.isNullOrBlank()) {
                    uploadResults.addFailedResult(index, msgId, filePath, "上传失败，filePath不能为空!")
                    return@execute
                }
                MXOBSServiceRouter.get().uploadFile(filePath, object : OnObsUploadListener {
                    override fun onUploadSuccess(url: String) {
                        uploadResults.addSuccessResult(index, msgId, url, filePath)
                    }
                    override fun onUploadFailed(throwable: Throwable) {
                        uploadResults.addFailedResult(index, msgId, filePath, throwable.message?:"上传失败！")
                    }
                })
            }
        }
        /**
         * shutdown stops new submissions but lets queued tasks run, so the pool's threads end
         * after the last task. It does not wait for the router's listener calls.
         */
        executor.shutdown()
    }

    /**
     * The list itself is the reply payload that onSuccess receives.
     */
    class UploadResults(private val taskCount: Int, val result: MXChannelCallback): ArrayList<UploadFileItem>() {

        fun addSuccessResult(index: Int, msgId: String, url: String, filePath: String?) {
            // size + 1 is the position this result is expected to take, for example 3/5 for the
            // third of five.
            MXLog.i("ObsChannel", "uploadFiles, success! index=$index, size=${size + 1}/${taskCount}, url=${url}")
            val item = UploadFileItem()
            item.index=index
            item.msgId=msgId
            item.url=url
            item.filePath=filePath
            addUploadResult(item)
        }

        fun addFailedResult(index: Int, msgId: String, filePath: String?, error: String) {
            MXLog.e("ObsChannel", "uploadFiles, failed! index=$index, size=${size + 1}/${taskCount}, error=$error")
            val item = UploadFileItem()
            item.index=index
            item.msgId=msgId
            item.filePath=filePath
            item.errorMessage=error
            addUploadResult(item)
        }

        // Results arrive from several worker and callback threads
        @Synchronized
        private fun addUploadResult(uploaditem: UploadFileItem) {
            add(uploaditem)
            // With 3 files, the third add makes size 3 and triggers onSuccess. Failures count
            // toward the total, so onSuccess is reported even if every upload failed, and each
            // failed item carries its errorMessage.
            if(size == taskCount) {
                MXLog.i("ObsChannel", "uploadFiles, success! result=${this}")
                result.onSuccess(this)
            }
        }
    }

    @Keep
    data class UploadFileBody(
        val filePath: String?,
    )

    /**
     * 上传文件至OBS
     */
    fun uploadFile(request: MXChannelRequest<UploadFileBody>, callback: MXChannelCallback) {
        /**
         * Like uploadData, an empty path is rejected; otherwise the router's URL or error message
         * is passed straight to the callback.
         */
        val filePath = request.params.data?.filePath
        if(filePath.isNullOrEmpty()) {
            MXLog.e("ObsChannel", "uploadData, filePath 不能为空!")
            callback.onArgumentError()
            return
        }
        MXLog.i("ObsChannel", "uploadFile, filePath=$filePath")
        MXOBSServiceRouter.get().uploadFile(filePath, object : OnObsUploadListener {
            override fun onUploadSuccess(url: String) {
                callback.onSuccess(url)
            }

            override fun onUploadFailed(throwable: Throwable) {
                callback.onError(throwable.message)
            }
        })
    }
}
