package com.bridalix.arch.storage.protocol.obj.content

/**
 * 存储内容
 */
interface IStorageContent
