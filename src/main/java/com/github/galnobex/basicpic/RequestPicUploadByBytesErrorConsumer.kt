/*
 * Forwards each ErrorDTO it receives unchanged to the wrapped error callback and adds no handling
 * of its own.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Consumer

internal class RequestPicUploadByBytesErrorConsumer<T>(
    private val errorCallback: Consumer<ErrorDTO>
) : Consumer<ErrorDTO> {
    override fun accept(entity: ErrorDTO) {
        errorCallback.accept(entity)
    }
}
