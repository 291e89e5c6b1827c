/*
 * Resolves app storage directories from the storage router by index.
 */
package com.bridalix.akc.common

import com.bridalix.arch.storage.protocol.MXStorageRouter

import java.io.File

object AKCStorage {

    /**
     * Returns directory 0 as a path without creating it, unlike getComposeDirectory, which uses
     * the same index.
     */
    @JvmStatic
    fun getDownloadPath(): String {
        return MXStorageRouter.get().getDirectory(0)
    }

    @JvmStatic
    fun getAkucunDirectory(): File {
        val path = MXStorageRouter.get().getDirectory(1)
        val dir = File(path)
        // The mkdirs result is ignored, so the File is returned even if creation fails.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @JvmStatic
    fun getComposeDirectory(): File {
        val path = MXStorageRouter.get().getDirectory(0)
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
