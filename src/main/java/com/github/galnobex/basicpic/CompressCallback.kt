/*
 * Logs the compressed file's absolute path and byte length under the repository's logger tag, then
 * hands the same file on to the wrapped callback.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.utils.kt.log

import io.reactivex.functions.Consumer

import java.io.File

internal class CompressCallback<T>(
    private val repository: PicRepositoryImpl,
    private val callback: Consumer<File>
) : Consumer<File> {
    override fun accept(it: File) {
        log(
            repository.loggerTAG,
            "===> 压缩成功 ${it.absoluteFile} ${it.length()}"
        )
        callback.accept(it)
    }
}
