/*
 * Reports an ErrorDTO that reached no handler. It wraps the DTO's message in an
 * OnErrorNotImplementedException and passes that to RxJavaPlugins.onError, which hands it to the
 * global RxJava error hook.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

object ErrorDtoMissingConsumer : Consumer<ErrorDTO> {
    override fun accept(dto: ErrorDTO) {
        RxJavaPlugins.onError(
            OnErrorNotImplementedException(
                dto.errorMessage,
                NullPointerException("Function Going Into ON_ERROR_DTO_MISSING")
            )
        )
    }
}
