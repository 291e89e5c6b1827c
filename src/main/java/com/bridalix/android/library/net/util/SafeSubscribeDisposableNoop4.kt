/*
 * Serves as a Disposable callback that ignores its argument and returns Unit, doing nothing.
 */
package com.bridalix.android.library.net.util

import io.reactivex.disposables.Disposable

internal object SafeSubscribeDisposableNoop4 : Function1<Disposable, Unit> {
    override fun invoke(it: Disposable): Unit {
        return Unit
    }
}
