/*
 * Serves as a Disposable callback that ignores its argument and returns Unit, doing nothing on
 * subscription.
 */
package com.bridalix.android.library.net.util

import io.reactivex.disposables.Disposable

internal object DefaultSubscribeNoop : Function1<Disposable, Unit> {
    override fun invoke(it: Disposable): Unit {
        return Unit
    }
}
