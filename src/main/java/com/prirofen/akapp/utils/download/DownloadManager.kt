/*
 * Builds, enqueues and watches download work requests through one shared instance. createRequest
 * records each request ID. observe attaches one LiveData observer to each recorded ID that is not
 * yet watched, and notifyFinished drops an ID from the record once its work ends. Requests must
 * therefore be created before observe is called.
 */
package com.prirofen.akapp.utils.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID

class DownloadManager private constructor() {
    private val workManager: WorkManager = WorkManager.getInstance()
    private val requestIds: MutableList<UUID> = mutableListOf()
    /** IDs that an observe call already watches, so a later call does not watch them again. */
    private val observedIds: MutableSet<UUID> = mutableSetOf()

    fun cancelAll() {
        workManager.cancelAllWork()
    }

    fun createRequest(savePath: String, fileUrl: String, tag: String): OneTimeWorkRequest {
        val requestBuilder = OneTimeWorkRequest.Builder(CommonDownloadWorker::class.java)
        val dataBuilder = Data.Builder()
        // These keys must match the ones DownloadWorker.doWork reads.
        dataBuilder.putString("intent_extra_download_save_path", savePath)
        dataBuilder.putString("intent_extra_download_file_url", fileUrl)
        requestBuilder.setInputData(dataBuilder.build())
        if (tag.isNotEmpty()) requestBuilder.addTag(tag)
        val request = requestBuilder.build()
        requestIds.add(request.id)
        return request
    }


    fun createRequests(savePath: String, urlArray: List<String>, tag: String): List<OneTimeWorkRequest> =
        urlArray.map { createRequest(savePath, it, tag) }


    fun enqueueAll(savePath: String, urlArray: List<String>, tag: String) {
        workManager.enqueue(createRequests(savePath, urlArray, tag))
    }

    /**
     * Watches only requests created before this call and not watched by an earlier call, and fires
     * the callback once each finishes.
     */
    fun observe(owner: LifecycleOwner, callback: IDownloadWorker.Callback, tag: String) {
        // Set.add returns false for an ID already present, so no ID gets a second observer across
        // calls.
        requestIds.filter { observedIds.add(it) }.forEach { id ->
            workManager.getWorkInfoByIdLiveData(id).observe(owner, Observer {
                notifyFinished(tag, callback, this, it)
            })
        }
    }

    companion object {
        /// 所有下载器共用同一个实例，默认通过线程安全方式初始化
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadManager() }

        private fun notifyFinished(tag: String, callback: IDownloadWorker.Callback, manager: DownloadManager, workInfo: WorkInfo?) {
            // Only succeeded, failed or cancelled work counts; running and enqueued updates are
            // ignored.
            if (workInfo != null && workInfo.state.isFinished) {
                // With a tag, only work carrying that tag reaches the callback; an empty tag lets
                // every finished request through.
                if (tag.isNotEmpty()) {
                    workInfo.tags.firstOrNull { it == tag }?.let {
                        callback.onFinished(workInfo)
                    }
                } else {
                    callback.onFinished(workInfo)
                }
                // The ID leaves requestIds whether or not the callback fired.
                manager.requestIds.remove(workInfo.id)
            }
        }
    }
}
