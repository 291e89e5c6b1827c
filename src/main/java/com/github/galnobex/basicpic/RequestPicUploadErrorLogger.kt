/*
 * A consumer that only logs that an error arrived, under the repository's tag. The ErrorDTO's
 * contents are neither logged nor forwarded.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.log

import io.reactivex.functions.Consumer

internal class RequestPicUploadErrorLogger<T>(
    private val repository: PicRepositoryImpl
) : Consumer<ErrorDTO> {
    override fun accept(it: ErrorDTO) {
        log(repository.loggerTAG, "onError Call")
    }
}
