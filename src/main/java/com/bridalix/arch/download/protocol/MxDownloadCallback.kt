/*
 * Callback contract for download events: start, per-file pause, progress, completion and error,
 * and a final list of file paths.
 */
package com.bridalix.arch.download.protocol

interface MxDownloadCallback {
    fun started()

    fun paused(filePath: String, currentBytes: Int, totalBytes: Int)

    fun completed(filePath: String, currentBytes: Int, totalBytes: Int)

    fun totalCompleted(filePath: List<String>)

    fun progress(filePath: String, currentBytes: Int, totalBytes: Int)

    fun error(filePath: String, e: Throwable)
}
