/*
 * Tracks how far the storing of one resource has got, as progress out of total, with an extension
 * value fixed at construction. Copies are made field by field through the secondary constructor,
 * which clone also uses.
 */
package com.bridalix.arch.media.protocol.task

import android.net.Uri

/**
 * 存储进度
 */
open class MXStoreProgress(extension: Any? = null) : Cloneable {

    /**
     * 资源定位符
     */
    var uri : Uri? = null

    /**
     * 总量
     */
    var total = 0L

    /**
     * 进度
     */
    var progress = 0L

    /**
     * 百分比值
     */
    @Suppress("unused")
    val percent get() = progress.toDouble() / total * 100.0

    /**
     * 是否结束
     */
    val isComplete get() = progress == total

    /**
     * 附加数据
     */
    var extension: Any? = extension
        private set

    @Suppress("DuplicatedCode")
    constructor(progress: MXStoreProgress) : this() {
        this.uri = progress.uri
        this.total = progress.total
        this.progress = progress.progress
        this.extension = progress.extension
    }

    /**
     * This returns a new base-class instance even when it is called on a subclass.
     */
    public override fun clone(): MXStoreProgress {
        return MXStoreProgress(this)
    }

}
