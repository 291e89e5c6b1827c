/*
 * Enumerates the image and video types that storage handles, each with an album kind (0 image, 1
 * video), an extension and a MIME type. canSupport tests a data URL or a plain URL against one
 * entry, and the companion looks entries up; all matching ignores case.
 */
package com.bridalix.arch.storage.protocol

import android.net.Uri

import com.bridalix.arch.storage.protocol.exception.MXStorageException

enum class MXStorageFileType constructor(
    val albumStoreType: Int,
    var extension: String,
    var mimeType: String
) {

    IMAGE_JPG(0, "JPG", "image/jpeg"),
    IMAGE_JPEG(0, "JPEG", "image/jpeg"),
    IMAGE_GIF(0, "GIF", "image/gif"),
    IMAGE_PNG(0, "PNG", "image/png"),
    IMAGE_WEBP(0, "WEBP", "image/webp"),
    IMAGE_BMP(0, "BMP", "image/x-ms-bmp"),
    IMAGE_WBMP(0, "WBMP", "image/vnd.wap.wbmp"),

    VIDEO_MP4(1, "MP4", "video/mp4"),
    VIDEO_M4V(1, "M4V", "video/mp4"),
    VIDEO_3GP(1, "3GP", "video/3gpp"),
    VIDEO_3GPP(1, "3GPP", "video/3gpp"),
    VIDEO_3G2(1, "3G2", "video/3gpp2"),
    VIDEO_3GPP2(1, "3GPP2", "video/3gpp2"),
    VIDEO_WMV(1, "WMV", "video/x-ms-wmv");

    /**
     * Any failure, including a malformed data URL, is caught below and gives false.
     */
    fun canSupport(url: String): Boolean {
        return try {
            val ext: String?
            if (url.startsWith("data:", true)) {
                //data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKkAAACgCAYAAABO87O...
                val inputString = url.split(";")
                // A data URL with no semicolon, such as data:image/png alone, throws here and so
                // ends as false.
                if (inputString.size < 2) {
                    throw MXStorageException("base64 arg error")
                }
                val mineType = inputString[0]
                val bddd = mineType.split("/")

                // For data:image/png;base64,... the first part is data:image/png, so ext is png; a
                // jpeg subtype matches IMAGE_JPEG but not IMAGE_JPG.
                ext = if (bddd.size > 1) {
                    bddd[1]
                } else {
                    ""
                }
            } else {
                // The extension is the text after the last dot of the path, so a/b.JPG?x=1 gives
                // JPG; a path without a dot gives empty, which fails.
                val uri = Uri.parse(url)
                ext = uri.path?.substringAfterLast(".", "")
            }
            canSupportByExtension(ext)
        } catch (e: Exception) {
            false
        }
    }

    private fun canSupportByExtension(ext: String?): Boolean {
        if (ext.isNullOrEmpty()) {
            return false
        }
        return this.extension.equals(ext, true)
    }

    companion object {

        fun isImageByExtension(extension: String): Boolean {
            return imageTypes().any { it.extension.equals(extension, true) }
        }

        fun isVideoByExtension(extension: String): Boolean {
            return videoTypes().any { it.extension.equals(extension, true) }
        }

        fun findByMimeType(mimeType: String): MXStorageFileType? {
            // Entries share MIME types, so the first declared wins: image/jpeg gives IMAGE_JPG.
            return values().find {
                mimeType.equals(it.mimeType, true)
            }
        }

        fun findByExtension(extension: String): MXStorageFileType? {
            return values().find {
                extension.equals(it.extension, true)
            }
        }

        fun imageTypes(): List<MXStorageFileType> {
            return values().filter { it.albumStoreType == 0 }
        }

        fun videoTypes(): List<MXStorageFileType> {
            return values().filter { it.albumStoreType == 1 }
        }

    }

}
