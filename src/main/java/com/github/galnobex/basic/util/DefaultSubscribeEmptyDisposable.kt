/*
 * A singleton onSubscribe callback that ignores the Disposable it receives.
 */
package com.github.galnobex.basic.util

import io.reactivex.disposables.Disposable

object DefaultSubscribeEmptyDisposable : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {}
}
