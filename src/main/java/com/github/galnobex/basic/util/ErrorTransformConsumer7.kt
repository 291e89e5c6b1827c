/*
 * Adapts an onError lambda to an RxJava Consumer of ErrorDTO and passes each DTO straight to it.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

/**
 * 错误消费者
 *
 */
class ErrorTransformConsumer7<T> (private val onError: (errorDTO: ErrorDTO) -> Unit) :
    Consumer<ErrorDTO> {
    override fun accept(dto: ErrorDTO) {
        onError(dto)
    }
}
