package com.bridalix.arch.io

import android.webkit.MimeTypeMap

/**
 * A mime type such as "image/jpeg"; toString gives it back whole.
 */
class MXMimeType(val type: String, val subtype: String) {

    val isImage get() = type == "image"
    val isVideo get() = type == "video"

    /** The usual file extension of this type, or null when none is known. */
    val extension: String? get() = MimeTypeMap.getSingleton().getExtensionFromMimeType(toString())

    override fun toString() = "$type/$subtype"

    override fun equals(other: Any?) = other is MXMimeType && other.toString() == toString()

    override fun hashCode() = toString().hashCode()

    companion object {
        /** Parses "type/subtype"; null when the text has no such form. */
        @JvmStatic
        fun parse(mimeType: String?): MXMimeType? {
            val parts = mimeType?.substringBefore(';')?.trim()?.lowercase()?.split('/') ?: return null
            if (parts.size != 2 || parts[0].isEmpty() || parts[1].isEmpty()) return null
            return MXMimeType(parts[0], parts[1])
        }

        /** The type for a file extension such as "jpg"; null when unknown. */
        @JvmStatic
        fun fromExtension(extension: String?): MXMimeType? =
            parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension?.lowercase()))
    }
}
