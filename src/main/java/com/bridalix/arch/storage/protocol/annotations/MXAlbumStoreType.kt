/*
 * Declares a source-retained annotation whose companion object defines no values.
 */
package com.bridalix.arch.storage.protocol.annotations

@Retention(AnnotationRetention.SOURCE)
annotation class MXAlbumStoreType {
    companion object
}
