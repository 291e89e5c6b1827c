/*
 * Progress variant exposing its extension as an Int position, giving -1 when the extension is
 * null.
 */
package com.bridalix.arch.storage.protocol.progress

class MXMultiStoreProgress : MXStorageProgress {

    constructor(extension: Any? = null) : super(extension)

    constructor(storeProgress: MXStorageProgress) : super(storeProgress)

    override fun clone(): MXStorageProgress {
        return MXStorageProgress(this)
    }

    /**
     * A non-null extension that is not an Int throws ClassCastException.
     */
    val position: Int
        get() = (getExtension() as Int? ?: -1)
}
