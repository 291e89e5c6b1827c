/*
 * Maps an image file to an Observable that emits either that file unchanged or a downscaled copy
 * written by PicRepositoryImpl.compressImage. It reads only the image bounds first, and the width
 * alone decides whether compression runs.
 */
package com.github.galnobex.basicpic

import android.graphics.BitmapFactory

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal class CompressFunction<T, R>(
    private val repository: PicRepositoryImpl,
    private val targetSize: Int
) : Function<File, Observable<File>> {
    override fun apply(it: File): Observable<File> {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        opts.inSampleSize = 1
        FileInputStream(it).use { stream -> BitmapFactory.decodeStream(stream, null, opts) }

        val width = opts.outWidth
        val height = opts.outHeight

        // A non-positive target, or one at least as wide as the image, skips compression. A failed
        // bounds decode leaves outWidth at -1, which also takes this branch.
        return if (targetSize <= 0 || targetSize >= width) {
            Observable.just(it)
        } else {
            val outputFile = repository.createOutputFile()!!

            repository.compressImage(
                it, outputFile,
                targetSize, width, height, false
            )
                ?.let { file ->
                    Observable.just(file)
                }
                ?: Observable.error(IOException("文件压缩过程中出现未知异常"))
        }
    }
}
