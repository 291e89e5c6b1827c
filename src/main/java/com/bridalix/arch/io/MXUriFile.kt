/*
 * Implements IMXFile over a uri through the app-wide content resolver. Name and size come from the
 * provider's openable columns, falling back to the uri or a file descriptor. The type comes from
 * the resolver, then from the name's extension. Every query and open catches exceptions and turns
 * them into null, 0 or false.
 */
package com.bridalix.arch.io

import android.net.Uri
import android.provider.OpenableColumns
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.io.stream.MXInputStream
import com.bridalix.arch.io.stream.MXOutputStream

/**
 * A file behind a content (or file) uri, read and written through the content resolver.
 */
open class MXUriFile(val uri: Uri) : IMXFile {

    private val resolver get() = MXApp.getContext().contentResolver

    /**
     * Reads the column in the first row. A missing column, no row, a null cell or any exception
     * gives null.
     */
    private fun <T> query(column: String, read: (android.database.Cursor, Int) -> T): T? = try {
        resolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) read(cursor, index) else null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * With no display name, the uri's last path segment is used, or empty text when it has none.
     */
    override fun getName(): String =
        query(OpenableColumns.DISPLAY_NAME) { c, i -> c.getString(i) } ?: uri.lastPathSegment.orEmpty()

    /**
     * statSize from an opened descriptor comes first. If opening throws, the SIZE column is read.
     * A null descriptor or no size gives 0.
     */
    override fun length(): Long = try {
        resolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
    } catch (e: Exception) {
        query(OpenableColumns.SIZE) { c, i -> c.getLong(i) } ?: 0L
    }

    override fun exists(): Boolean = try {
        resolver.openFileDescriptor(uri, "r")?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * The name's extension wins. Otherwise the type gives it: a dotless name of type image/png
     * gives "png".
     */
    override fun getExtension(): String? =
        getName().substringAfterLast('.', "").ifEmpty { null } ?: getMimeType().extension

    override fun getMimeType(): MXMimeType = getMimeType(MXMimeType("application", "octet-stream"))

    /**
     * Resolver type first, then the name's extension, then the given default.
     */
    override fun getMimeType(defaultType: MXMimeType): MXMimeType =
        MXMimeType.parse(resolver.getType(uri))
            ?: MXMimeType.fromExtension(getName().substringAfterLast('.', ""))
            ?: defaultType

    override fun inputStream(): MXInputStream? = try {
        resolver.openFileDescriptor(uri, "r")?.let { MXInputStream(it) }
    } catch (e: Exception) {
        null
    }

    override fun outputStream(): MXOutputStream? = try {
        // Mode "wt" truncates any existing content before writing.
        resolver.openFileDescriptor(uri, "wt")?.let { MXOutputStream(it) }
    } catch (e: Exception) {
        null
    }

    override fun toString() = uri.toString()
}

fun android.net.Uri.toUriFile() = MXUriFile(this)
