/*
 * RxJava Function that hands each ResponseBody to defaultFileObservableErrorMapper with the stored
 * context, directory and file name. An IOException thrown while writing escapes apply, and RxJava
 * operators deliver it as an error.
 */
package com.bridalix.android.library.net.file

import android.content.Context
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import okhttp3.ResponseBody

class FileDownloadControllerRequestFileDownload2<T, R>(
    private val context: Context,
    private val dir: String?,
    private val fileName: String?,
    private val outer: FileDownloadController
) : Function<ResponseBody, Observable<File>> {
    override fun apply(it: ResponseBody): Observable<File> =
        outer.defaultFileObservableErrorMapper(
            context,
            it,
            dir,
            fileName
        )
}
