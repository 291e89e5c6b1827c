/*
 * Mutable progress record with a fixed extension; percent and isComplete derive from total and
 * progress, and clone uses the copy constructor.
 */
package com.bridalix.arch.storage.protocol.progress

open class MXStorageProgress(private val extension: Any? = null) : Cloneable {

    var data: String? = null
    var total: Long = 0
    var progress: Long = 0

    /**
     * Floating-point division, so 50 of 200 gives 25.0; total 0 gives NaN or Infinity.
     */
    val percent: Double
        get() = progress * 1.0 / total * 100

    /**
     * With both defaults at 0 this is true before any update.
     */
    val isComplete: Boolean
        get() = progress == total

    fun getExtension(): Any? {
        return extension
    }

    constructor(storeProgress: MXStorageProgress) : this(storeProgress.getExtension()) {
        data = storeProgress.data
        total = storeProgress.total
        progress = storeProgress.progress
    }

    public override fun clone(): MXStorageProgress {
        return MXStorageProgress(this)
    }
}
