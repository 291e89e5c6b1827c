/*
 * Measures the download speed of URLs by fetching each one over HttpURLConnection and timing a
 * full read of the body. detectUrls moves to the IO dispatcher and hands each address to
 * detectUrl. It returns one DownloadStats per input, in input order. Failures are returned as
 * stats rather than thrown, and toString shows either size, time and Mbps or the error.
 */
package com.prirofen.akapp.utils.dns

import androidx.annotation.Keep
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedDetector {
    companion object {}

    /**
     * 检测一组地址下载速度
     */
    suspend fun detectUrls(urls: Array<String>): List<DownloadStats> {
        return withContext(Dispatchers.IO) {
            // The map runs sequentially, so each download finishes before the next starts and the
            // measurements do not overlap.
            urls.map {
                detectUrl(it)
            }
        }
    }

    /**
     * 检测一个地址下载速度
     */
    private suspend fun detectUrl(url: String): DownloadStats =
        withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000

                // The clock starts before inputStream is requested, and that request performs the
                // connect and waits for the response, so the time covers connection setup as well
                // as the body transfer.
                val startTime = System.nanoTime()
                inputStream = connection.inputStream

                var totalBytes = 0L
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    totalBytes += bytesRead.toLong()
                }

                val endTime = System.nanoTime()
                // For example, 2,097,152 bytes read in 2.0 s gives a speed of 1,048,576 bytes per
                // second.
                val timeInSeconds = (endTime - startTime) / 1e9
                return@withContext DownloadStats(
                    url = url,
                    totalBytes = totalBytes,
                    timeInSeconds = timeInSeconds,
                    speedBytesPerSecond = totalBytes / timeInSeconds,
                    exception = null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext DownloadStats(
                    url = url,
                    totalBytes = 0,
                    timeInSeconds = null,
                    speedBytesPerSecond = null,
                    exception = e
                )
            } finally {
                // This runs on both the success and failure paths, and the null checks cover a
                // failure before the stream or connection was created.
                inputStream?.close()
                connection?.disconnect()
            }
        }

    @Keep
    data class DownloadStats(
        val url: String,
        val totalBytes: Long?,
        val timeInSeconds: Double?,
        val speedBytesPerSecond: Double?,
        val exception: Exception?
    ) {
        override fun toString(): String {
            // For example, a speed of 1,048,576 B/s becomes 1,048,576 × 8 / 1,048,576 = 8.00 Mbps.
            return if (totalBytes != null && timeInSeconds != null && speedBytesPerSecond != null) {
                // The url is passed as an argument so that '%' in it is not read as a format specifier
                String.format(
                    "url: %s,总大小: %.2fMB,耗时: %.2fs,速度: %.2fMbps",
                    url, totalBytes / 1048576.0, timeInSeconds, (speedBytesPerSecond * 8) / 1048576.0
                )
            } else {
                "url: $url, error: $exception"
            }
        }
    }
}
