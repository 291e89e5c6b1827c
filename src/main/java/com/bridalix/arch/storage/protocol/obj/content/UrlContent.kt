/*
 * Storage content holding a URL string plus an optional default file type.
 */
package com.bridalix.arch.storage.protocol.obj.content

import com.bridalix.arch.storage.protocol.MXStorageFileType

class UrlContent(val url: String, val defaultFileType: MXStorageFileType?): IStorageContent
