/*
 * Adds a downloaded file to the system image gallery, broadcasts a media scan request for its Uri
 * and then passes the file on to onNext.
 */
package com.github.galnobex.basicpic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import io.reactivex.functions.Consumer

import java.io.File

internal class SaveToGalleryConsumer<T>(
    private val context: Context,
    private val onNext: Consumer<File>
) : Consumer<File> {
    override fun accept(it: File) {
        // Uses the file name as the title and no description. The returned Uri is not inspected.
        MediaStore.Images.Media.insertImage(
            context.contentResolver,
            it.absolutePath, it.name, null
        )
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it))
        )
        onNext.accept(it)
    }
}
