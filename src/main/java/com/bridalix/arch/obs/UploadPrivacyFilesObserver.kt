/*
 * Collects private-bucket upload results into an array indexed by each result's Int tag, then
 * delivers them as a list on completion and forwards errors. listener is lateinit, so it must be
 * assigned before subscribing.
 */
package com.bridalix.arch.obs

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.obs.protocol.listener.OnObsUploadFilesListener

private const val TAG = "MXOBSService"

class UploadPrivacyFilesObserver : MXSimpleObserver<MXOBSService.UploadResult>() {
    lateinit var listener: OnObsUploadFilesListener
    private var uris:Array<String?> = arrayOf()

    override fun onNext(t: MXOBSService.UploadResult) {
        MXLog.i(TAG, "uploadFile, success! index=${t.extension} url=${t.url}")
        val index = t.extension as Int
        // Grows the array to fit the index, e.g. index 3 on size 1 gives size 4, with gaps left
        // null.
        if (index >= uris.size) uris = uris.copyOf(index + 1)
        uris[index] = t.url
    }

    override fun onError(e: Throwable) {
        MXLog.e(TAG, "uploadFile, failed! ", e)
        listener.onUploadFailed(e)
    }

    override fun onComplete() {
        listener.onUploadSuccess(uris.toList() as List<String>)
    }
}
