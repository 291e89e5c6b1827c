/*
 * Logs each emitted item under the repository's tag. The item is cast to IconResponseEntity first,
 * so an item of any other type throws ClassCastException.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.utils.kt.log

import io.reactivex.functions.Consumer

internal class RequestPicUploadNextLogger<T>(
    private val repository: PicRepositoryImpl
) : Consumer<T> {
    override fun accept(it: T) {
        val dto = (it as IconResponseEntity)
        log(repository.loggerTAG, "Next Call $dto")
    }
}
