/*
 * Adapts an existing RxJava Consumer of Disposable, forwarding each disposable received on
 * subscription straight to the wrapped consumer's accept.
 */
package com.bridalix.android.library.net.util

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class DefaultSubscribeOnSubscribe<T>(
    private val onSubscribe: Consumer<Disposable>
) : Consumer<Disposable> {
    override fun accept(
        disposable: Disposable
    ){
        onSubscribe.accept(disposable)
    }
}
