/*
 * Declares the overwrite choice, file creation and download steps that DownloadWorker drives, plus
 * the callback DownloadManager fires for finished work.
 */
package com.prirofen.akapp.utils.download

import androidx.work.WorkInfo
import java.io.IOException

interface IDownloadWorker {

    fun overrideable(): Boolean
    fun download(savePathWithFilename: String, fileUrl: String): Boolean
    @Throws(IOException::class)
    fun createFile(savePath: String, fileUrl: String, overrideable: Boolean): String


    interface Callback {
        fun onFinished(workInfo: WorkInfo)
    }
}
