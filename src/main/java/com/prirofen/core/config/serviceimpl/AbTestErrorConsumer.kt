/*
 * Error callback for the AB test fetch that logs a failure line with the error's message and does
 * nothing else.
 */
package com.prirofen.core.config.serviceimpl

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.i

import io.reactivex.functions.Consumer

class AbTestErrorConsumer<T : ErrorDTO> :  Consumer<T> {
    @Throws(Exception::class)
    override fun accept(error: T) {
        i("初始化Abtest下发开关数据失败-----------> ${error.getErrorMessage()}")
    }
}
