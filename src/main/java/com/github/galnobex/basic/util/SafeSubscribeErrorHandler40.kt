/*
 * Forwards any ErrorDTO to ErrorDtoMissingConsumer, raising it through the global RxJava error
 * hook.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO

object SafeSubscribeErrorHandler40 : (ErrorDTO) -> Unit {
    override fun invoke(it: ErrorDTO) {
        ErrorDtoMissingConsumer.accept(it)
    }
}
