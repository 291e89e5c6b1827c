/*
 * Source-retained annotation whose companion holds the integer type codes stored in
 * MXStorageObject.type.
 */
package com.bridalix.arch.storage.protocol.annotations

@Retention(AnnotationRetention.SOURCE)
annotation class MXStorageObjectType {
    companion object {
        /**
         * 远程路径
         */
        const val URL = 1
    }
}
