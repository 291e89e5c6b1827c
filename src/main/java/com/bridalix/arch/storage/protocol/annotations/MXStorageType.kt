/*
 * Declares a source-retained annotation with a companion object that defines no constants.
 */
package com.bridalix.arch.storage.protocol.annotations

@Retention(AnnotationRetention.SOURCE)
annotation class MXStorageType {
    companion object
}
