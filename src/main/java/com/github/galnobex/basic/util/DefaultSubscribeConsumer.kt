/*
 * Wraps an onSubscribe callback as an RxJava Consumer of Disposable. When autoClose is set and the
 * current context is not an ILifeCycleProvider, the disposable is first registered with a newly
 * built RxSafeSubscribe, and then the callback runs.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DefaultSubscribeConsumer<T>(
    private val autoClose: Boolean,
    private val onSubscribe: (Disposable) -> Unit
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        if (autoClose && StackUtils.getCurrentContext() !is ILifeCycleProvider) {
            RxSafeSubscribe().registerDisposable(disposable)
        }
        // This runs after registration, so the callback gets a disposable that is already
        // registered.
        onSubscribe(disposable)
    }
}

/**
 * Wraps an onSubscribe consumer so that, with autoClose, the subscription ends with the current
 * page.
 */
fun wrapOnSubscribe(onSubscribe: Consumer<Disposable>, autoClose: Boolean): Consumer<Disposable> =
    DefaultSubscribeConsumer<Any>(autoClose) { onSubscribe.accept(it) }
