/*
 * Wraps a Kotlin (T) -> Unit lambda as an RxJava Consumer, forwarding each emitted item to that
 * callback.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.Consumer

internal class SafeSubscribeOnNext5<T>(
    private val onNext: (T) -> Unit
) : Consumer<T> {
    override fun accept(
        it: T
    ){
        onNext(it)
    }
}
