/*
 * Runs one download job. It reads the save path and URL from the input data, asks the subclass to
 * create the target file and then to download into it, and reports the saved path as output.
 */
package com.prirofen.akapp.utils.download

import android.content.Context
import android.os.Environment
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

abstract class DownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params), IDownloadWorker {

    companion object {
        /**
         * Ends with a separator because createFile joins the file name straight onto the path.
         */
        private val defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator

        fun getDefaultPath() = defaultPath
    }

    override fun doWork(): Result {
        val savePath = inputData.getString("intent_extra_download_save_path") ?: getDefaultPath()
        var fileUrl = inputData.getString("intent_extra_download_file_url")
        // A missing or empty URL fails before any file is created.
        if (fileUrl.isNullOrEmpty()) {
            return Result.failure()
        }
        val savePathWithFilename = createFile(savePath, fileUrl, overrideable())
        return if (download(savePathWithFilename, fileUrl)) {
            val outputBuilder = Data.Builder()
            outputBuilder.putString("intent_extra_download_file_url", fileUrl)
            outputBuilder.putString("intent_extra_download_save_file_path", savePathWithFilename)
            Result.success(outputBuilder.build())
        } else {
            Result.failure()
        }
    }
}
