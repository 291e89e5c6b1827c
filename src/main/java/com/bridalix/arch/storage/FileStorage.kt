/*
 * Storage request for a local IMXFile, handled by a FileHandler that receives the storage, its
 * file and the extra data; the builder keeps storage type 0.
 */
package com.bridalix.arch.storage

import com.bridalix.arch.io.IMXFile
import com.bridalix.arch.storage.handler.AbsHandler
import com.bridalix.arch.storage.handler.FileHandler
import com.bridalix.arch.storage.protocol.IFileStorage

class FileStorage protected constructor() : Storage(null), IFileStorage {

    /**本地文件*/
    var file: IMXFile? = null
        private set

    /**
     * file can only be assigned inside this class and may be null when the handler is created.
     */
    override fun createHandler(): AbsHandler {
        return FileHandler(this,file,extra)
    }

    companion object {}

   open class Builder : Storage.Builder<Builder, FileStorage>(), IFileStorage.IBuilder<Builder, FileStorage> {

       override var storageType: Int = 0

    }
}
