/*
 * Gives java.io.File the IMXFile contract. Extension and mime type come from the name alone. Reads
 * open only regular files, and writes make the parent folders first.
 */
package com.bridalix.arch.io

import com.bridalix.arch.io.stream.MXInputStream
import com.bridalix.arch.io.stream.MXOutputStream
import java.io.File

/**
 * A plain file on disk.
 */
class MXFile : File, IMXFile {

    constructor(path: String) : super(path)
    constructor(parent: String?, child: String) : super(parent, child)
    constructor(parent: File?, child: String) : super(parent, child)

    /**
     * "a.tar.gz" gives "gz". A name without a dot, or one ending in a dot, gives null.
     */
    override fun getExtension(): String? =
        name.substringAfterLast('.', "").ifEmpty { null }

    override fun getMimeType(): MXMimeType =
        getMimeType(MXMimeType("application", "octet-stream"))

    override fun getMimeType(defaultType: MXMimeType): MXMimeType =
        MXMimeType.fromExtension(getExtension()) ?: defaultType

    /**
     * Null for a folder or a missing path.
     */
    override fun inputStream(): MXInputStream? = if (isFile) MXInputStream(this) else null

    override fun outputStream(): MXOutputStream {
        // Creating the folders first keeps the stream from failing on a path whose folder does not
        // yet exist.
        parentFile?.mkdirs()
        return MXOutputStream(this)
    }
}

/** Writes the file through an MXOutputStream, making its folder first. */
fun File.outputStream(): MXOutputStream = MXFile(path).outputStream()
