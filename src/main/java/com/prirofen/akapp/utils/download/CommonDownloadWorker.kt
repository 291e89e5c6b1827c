/*
 * Downloads one URL into a local file for a WorkManager job. The base worker's doWork calls
 * createFile to choose and create the target path, then calls download, which parses the URL and
 * passes it to downloadToFile to stream the bytes. Failures are printed and turned into false, or,
 * in createFile, into a file name built from the current time.
 */
package com.prirofen.akapp.utils.download

import android.content.Context
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

class CommonDownloadWorker(context: Context, params: WorkerParameters) : DownloadWorker(context, params) {

    /**
     * Makes createFile delete a file already at the target path before recreating it.
     */
    override fun overrideable(): Boolean = true

    private fun downloadToFile(url: URL, savePath: String): Boolean {
        return try {
            val connection = url.openConnection()
            connection.getInputStream().use { inputStream ->
                FileOutputStream(savePath).use { output ->
                    val buffer = ByteArray(1024)
                    var bytesRead = 0
                    // also stores the count before the -1 check, so only the bytes actually read
                    // are written.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
            true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    override fun download(savePathWithFilename: String, fileUrl: String): Boolean {
        return try {
            // A malformed URL string is reported as false instead of throwing.
            downloadToFile(URL(fileUrl), savePathWithFilename)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            false
        }
    }

    // Strips the OSS image-processing query, then derives the local file name from the URL
    @Throws(IOException::class)
    override fun createFile(savePath: String, fileUrl: String, overrideable: Boolean): String {
        var targetUrl = fileUrl
        if (targetUrl.contains("?x-oss-process=")) {
            targetUrl = targetUrl.substring(0, targetUrl.indexOf("?x-oss-process="))
        }
        try {
            val folder = File(savePath)
            if (!folder.exists()) folder.mkdirs()
            // A URL ending in /img/photo.jpg?x-oss-process=resize yields photo.jpg, split into
            // photo and .jpg; with no dot, the name is the current time in milliseconds and has no
            // extension.
            val file_name_start_index = targetUrl.lastIndexOf('/') + 1
            val file_name = targetUrl.substring(file_name_start_index)
            val file_name_without_ext =
                if (file_name.contains('.')) file_name.substring(0, file_name.lastIndexOf('.')) else System.currentTimeMillis()
                    .toString()
            val file_ext = if (file_name.contains('.')) file_name.substring(file_name.lastIndexOf('.')) else ""
            // savePath is joined without a separator, so it must already end with one.
            val filePath = savePath + file_name_without_ext + file_ext
            val file = File(filePath)
            if (file.exists() && overrideable) {
                file.delete()
            }
            // A kept file stays in place, and its path is still returned.
            file.createNewFile()
            return filePath
        } catch (e: Exception) {
            e.printStackTrace()
            val file_ext = if (targetUrl.contains('.')) targetUrl.substring(targetUrl.lastIndexOf('.')) else ""
            val filePath = savePath + System.currentTimeMillis() + file_ext
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            return filePath
        }
    }
}
