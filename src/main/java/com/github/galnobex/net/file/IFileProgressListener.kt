/*
 * Callback that receives cumulative bytes read, expected length and whether reading ended.
 */
package com.github.galnobex.net.file

/**
 *     desc   : IFileProgressListener
 */
interface IFileProgressListener {

    fun update(bytesRead: Long, contentLength: Long, done: Boolean)

}
