package com.bridalix.arch.media.protocol.task

/**
 * 多文件存储进度
 */
class MXMultiStoreProgress(storeProgress: MXStoreProgress) : MXStoreProgress(storeProgress) {

    /**
     * 在数据中的下标，未设置时为 -1
     */
    val position get() = extension as Int? ?: -1
}
