/*
 * Wraps one Uri, treating it as a java.io.File when it has no scheme or the file scheme and going
 * through the app's ContentResolver otherwise. Each property is worked out again on every read;
 * name feeds mimeType, and both feed getExtension. Length, existence and both streams open a
 * ParcelFileDescriptor through getFileDescriptor, and create picks the image or video subclass by
 * mime type.
 */
package com.bridalix.arch.media.io

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.media.io.stream.MXMediaInputStream
import com.bridalix.arch.media.io.stream.MXMediaOutputStream
import java.io.File

/**
 * An image or video, on disk or behind a content uri.
 */
open class MXMediaFile {

    val uri: Uri

    constructor(uri: Uri) {
        this.uri = uri
    }

    constructor(url: String) : this(if (url.contains("://")) Uri.parse(url) else Uri.fromFile(File(url)))

    constructor(file: File) : this(Uri.fromFile(file))

    /** The extension when neither the name nor the mime type tells one. */
    open val defaultExtension = ""

    private val resolver get() = MXApp.getContext().contentResolver

    /** The file on disk, for a file uri. */
    val file: File? get() = if (uri.scheme == null || uri.scheme == "file") File(uri.path.orEmpty()) else null

    /** The path on disk, or the uri for content. */
    val path: String get() = file?.absolutePath ?: uri.toString()

    val absolutePath: String get() = path

    val name: String get() = getName("")

    /** The display name, or the given one when none is known. */
    fun getName(default: String): String {
        // A file's name comes straight from its path, whether or not the file exists; content
        // falls back to default on a null or empty cursor or on any exception.
        file?.let { return it.name }
        return try {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        } ?: default
    }

    /** Byte length. */
    val length: Long
        get() = file?.length() ?: try {
            getFileDescriptor("r")?.use { it.statSize } ?: 0L
        } catch (e: Exception) {
            0L
        }

    /**
     * Content uris ask the resolver first; then come the name's extension, then defaultExtension,
     * then application/octet-stream, each step taken only when the one before gives null.
     */
    val mimeType: MXMimeType
        get() = (if (file == null) MXMimeType.parse(resolver.getType(uri)) else null)
            ?: MXMimeType.fromExtension(name.substringAfterLast('.', ""))
            ?: MXMimeType.fromExtension(defaultExtension)
            ?: MXMimeType("application", "octet-stream")

    /**
     * A name such as "photo" or "a." has an empty extension, so the mime type's extension is used,
     * then default.
     */
    @JvmOverloads
    fun getExtension(default: String = defaultExtension): String =
        name.substringAfterLast('.', "").ifEmpty { null } ?: mimeType.extension ?: default

    fun exists(): Boolean = file?.exists() ?: try {
        getFileDescriptor("r")?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * Modes are ParcelFileDescriptor strings such as "r" or "rw"; one containing 'w' first creates
     * missing parent folders. Failures throw here, and the stream methods turn them into null.
     */
    fun getFileDescriptor(mode: String): ParcelFileDescriptor? {
        file?.let {
            if (mode.contains('w')) it.parentFile?.mkdirs()
            return ParcelFileDescriptor.open(it, ParcelFileDescriptor.parseMode(mode))
        }
        return resolver.openFileDescriptor(uri, mode)
    }

    fun openReadStream(): MXMediaInputStream? = try {
        getFileDescriptor("r")?.let { MXMediaInputStream(it) }
    } catch (e: Exception) {
        null
    }

    fun openWriteStream(): MXMediaOutputStream? = try {
        getFileDescriptor("w")?.let { MXMediaOutputStream(it) }
    } catch (e: Exception) {
        null
    }

    override fun toString() = path

    companion object {
        /** A video for a video mime type, else an image. */
        @JvmStatic
        fun create(uri: Uri): MXMediaFile {
            // The image instance is built only to read the mime type; anything that isn't video,
            // octet-stream included, stays an image.
            val image = MXImageFile(uri)
            return if (image.mimeType.isVideo) MXVideoFile(uri) else image
        }
    }
}

fun Uri.toMediaFile() = MXMediaFile.create(this)
fun File.toMediaFile() = MXMediaFile.create(Uri.fromFile(this))
