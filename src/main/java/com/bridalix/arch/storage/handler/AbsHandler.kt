/*
 * Base for the handlers that write one item either to the album or to a directory, pushing
 * progress through an Rx emitter. It supplies shared helpers: the target directory looked up by
 * the storage's storageType, timestamp file names, and an album delegate picked by extension. It
 * also provides a process-wide timestamp source.
 */
package com.bridalix.arch.storage.handler

import com.bridalix.arch.storage.BaseStorage
import com.bridalix.arch.storage.handler.album.AbsStoreDelegate
import com.bridalix.arch.storage.handler.album.ImageStoreDelegate
import com.bridalix.arch.storage.handler.album.VideoStoreDelegate
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

abstract class AbsHandler(
        private val storage: BaseStorage,
        val extra: Any?
) {

    /**
     * Recomputed on every read through MXStorageRouter, so it follows the router's current
     * mapping.
     */
    val directory: String
        get() = MXStorageRouter.get().getDirectory(storage.storageType)

    /**
     * Example: time 12345 with extension png gives "12345.png", and a null type gives "12345".
     */
    fun getFileName(fileType: MXStorageFileType?, time: Long): String =
        if (fileType == null) "$time" else "$time.${fileType.extension}"

    /**
     * 保存到相册
     */
    @Throws(IOException::class)
    abstract fun saveToAlbum(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress)

    /**
     * 保存到目录
     */
    @Throws(IOException::class)
    abstract fun saveToDirectory(emitter: ObservableEmitter<MXStorageProgress>, progress: MXStorageProgress)

    /**
     * Returns null for extensions that are neither image nor video; callers treat that as
     * unsupported for the album.
     */
    internal fun createSaveToAlbumDelegate(extension: String): AbsStoreDelegate? = MXStorageFileType.run {
        when {
            isImageByExtension(extension) -> {
                ImageStoreDelegate()
            }
            isVideoByExtension(extension) -> {
                VideoStoreDelegate()
            }
            else -> {
                null
            }
        }
    }

    companion object {

        private var lastTime = AtomicLong()

        /**
         * 生成时间戳，相邻两次至少相差 1 秒
         */
        @Synchronized
        fun getTime(): Long {
            val now = System.currentTimeMillis()
            // Example: with lastTime 4500, a call at now 5000 returns 5500, and a following call
            // at 5100 returns 6500, so names built from these values differ even in bursts within
            // one process.
            if (now < lastTime.get() + 1000) {
                return lastTime.addAndGet(1000)
            } else {
                lastTime.set(now)
                return now
            }
        }

    }

}
