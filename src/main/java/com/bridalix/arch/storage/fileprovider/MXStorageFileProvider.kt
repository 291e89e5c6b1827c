package com.bridalix.arch.storage.fileprovider

import androidx.core.content.FileProvider

/**
 * Storage 内部使用的 FileProvider.
 *
 */
class MXStorageFileProvider: FileProvider()
