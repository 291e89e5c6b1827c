/*
 * Storage request for base64 content: the builder records the string, and createHandler passes it,
 * together with the storage itself and its extra data, to a Base64Handler.
 */
package com.bridalix.arch.storage

import com.bridalix.arch.storage.handler.AbsHandler
import com.bridalix.arch.storage.handler.Base64Handler
import com.bridalix.arch.storage.protocol.IBase64Storage

class Base64Storage(builder: Builder) : Storage(builder), IBase64Storage {

    val base64: String? = builder.base64

    override fun createHandler(): AbsHandler {
        return Base64Handler(this,base64,extra)
    }

    companion object

    class Builder : Storage.Builder<Builder, Base64Storage>(), IBase64Storage.IBuilder<Builder, Base64Storage> {

        /**
         * Defaults to type 2, where BaseStorage.Builder starts at 0; storageType() can still
         * change it.
         */
        override var storageType = 2

        var base64: String? = null
            private set

        override fun base64(base64: String?): Builder {
            this.base64 = base64
            return this
        }

        override fun build(): Base64Storage {
            return Base64Storage(this)
        }
    }
}
