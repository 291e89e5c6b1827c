/*
 * Reports an ErrorDTO that reached a subscriber with no error handler: it wraps the DTO's
 * errorMessage in an OnErrorNotImplementedException, with a NullPointerException as cause, and
 * hands it to RxJavaPlugins.onError for global handling.
 */
package com.bridalix.android.library.net.util

import com.bridalix.android.library.net.error.ErrorDTO
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

internal object OnErrorDtoMissing : Consumer<ErrorDTO> {
    override fun accept(it: ErrorDTO) {
        // Routing through RxJavaPlugins means the global error hook, if one is installed, decides
        // whether this crashes or is only logged.
        RxJavaPlugins.onError(
            OnErrorNotImplementedException(
                it.errorMessage,
                NullPointerException("Function Going Into ON_ERROR_DTO_MISSING")
            )
        )
    }
}
