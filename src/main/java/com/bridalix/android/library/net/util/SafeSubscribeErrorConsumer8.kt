/*
 * Wraps a Kotlin (ErrorDTO) -> Unit lambda as an RxJava Consumer, passing each received ErrorDTO
 * unchanged to that error callback.
 */
package com.bridalix.android.library.net.util

import com.bridalix.android.library.net.error.ErrorDTO
import io.reactivex.functions.Consumer

internal class SafeSubscribeErrorConsumer8<T>(
    private val onError: (ErrorDTO) -> Unit
) : Consumer<ErrorDTO> {
    override fun accept(
        it: ErrorDTO
    ){
        onError(it)
    }
}
