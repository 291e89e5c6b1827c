package com.bridalix.arch.download

import com.bridalix.arch.io.MXMimeType

/**
 * Tells images and videos apart by the extension of a path or url (query and fragment ignored).
 */
object MediaFileUtils {

    private fun mimeType(path: String?): MXMimeType? {
        val name = path?.substringBefore('?')?.substringBefore('#')?.substringAfterLast('/') ?: return null
        return MXMimeType.fromExtension(name.substringAfterLast('.', ""))
    }

    fun isImageFileType(path: String?): Boolean = mimeType(path)?.isImage == true

    fun isVideoFileType(path: String?): Boolean = mimeType(path)?.isVideo == true
}
