/*
 * Saves content addressed by a single string and chooses the handler from the string's prefix.
 * Local file and content URIs and absolute paths go to FileHandler, data: URIs go to
 * Base64Handler, and anything else goes to UrlHandler with a fallback file type. The Builder fills
 * url and defaultFileType either separately or together from a UrlContent.
 */
package com.bridalix.arch.storage

import android.net.Uri

import com.bridalix.arch.io.MXFile
import com.bridalix.arch.io.MXUriFile
import com.bridalix.arch.storage.handler.AbsHandler
import com.bridalix.arch.storage.handler.Base64Handler
import com.bridalix.arch.storage.handler.FileHandler
import com.bridalix.arch.storage.handler.UrlHandler
import com.bridalix.arch.storage.protocol.IUrlStorage
import com.bridalix.arch.storage.protocol.MXStorageFileType
import com.bridalix.arch.storage.protocol.obj.content.UrlContent

/**
 * 远程地址链接的存储器。
 *
 */
class UrlStorage: Storage, IUrlStorage {
    companion object
    val url: String?
    val defaultFileType: MXStorageFileType?

    constructor(builder: Builder): super(builder) {
        url = builder.url
        defaultFileType = builder.defaultFileType
    }

    override fun createHandler(): AbsHandler {
        if (url?.startsWith("file://", ignoreCase = true) == true ||
                url?.startsWith("content://", ignoreCase = true) == true) {
            return FileHandler(this, MXUriFile(Uri.parse(url)), extra)
        } else if(url?.startsWith("/", ignoreCase = true) == true) {
            return FileHandler(this, MXFile(url), extra)
        } else if (url?.startsWith("data:", ignoreCase = true) == true) {
            return Base64Handler(this, url, extra)
        }
        return UrlHandler(this, url, defaultFileType, extra)
    }

    class Builder: Storage.Builder<Builder, UrlStorage>(), IUrlStorage.IBuilder<Builder, UrlStorage> {

        var url: String? = null
            private set

        var defaultFileType: MXStorageFileType? = null
            private set

        /**
         * Sets both fields, whereas url() alone leaves any earlier defaultFileType in place.
         */
        fun urlContent(content: UrlContent): Builder {
            this.url = content.url
            this.defaultFileType = content.defaultFileType
            return this
        }

        override fun url(url: String?): Builder {
            this.url = url
            return this
        }

        override fun build(): UrlStorage = UrlStorage(this)

    }
}
