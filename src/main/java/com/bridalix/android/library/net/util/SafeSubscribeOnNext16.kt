/*
 * Wraps a Kotlin (T) -> Unit lambda as an RxJava Consumer, passing each emitted item unchanged to
 * that callback.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.Consumer

internal class SafeSubscribeOnNext16<T>(
    private val onNext: (T) -> Unit
) : Consumer<T> {
    override fun accept(
        it: T
    ){
        onNext(it)
    }
}
