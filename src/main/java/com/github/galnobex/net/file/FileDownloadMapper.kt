/*
 * Adapts defaultFileObservableErrorMapper to an RxJava Function for flatMap, binding a fixed
 * directory and file name. Null values select the default directory and a generated name.
 */
package com.github.galnobex.net.file

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.File

import okhttp3.ResponseBody

/**
 *     desc   : FileDownloadMapper
 */
internal class FileDownloadMapper(
    private val dir: String?,
    private val fileName: String?,
    private val controller: FileDownloadController
) : Function<ResponseBody, Observable<File>> {

    override fun apply(it: ResponseBody): Observable<File> {
        return controller.defaultFileObservableErrorMapper(it, dir, fileName)
    }

}
