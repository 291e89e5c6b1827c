package com.bridalix.arch.storage.protocol.obj

import com.bridalix.arch.storage.protocol.obj.content.IStorageContent

/**
 * 存储对象包装类
 */
class MXStorageObject<T : IStorageContent>(
    val type: Int,
    val data: T
)
