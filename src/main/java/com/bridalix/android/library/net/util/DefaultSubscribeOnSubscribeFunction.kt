/*
 * Wraps a Kotlin (Disposable) -> Unit lambda as an RxJava Consumer, so the subscription's
 * disposable is passed unchanged to that lambda.
 */
package com.bridalix.android.library.net.util

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DefaultSubscribeOnSubscribeFunction<T>(
    private val onSubscribe: (Disposable) -> Unit
) : Consumer<Disposable> {
    override fun accept(
        it: Disposable
    ){
        onSubscribe(it)
    }
}
