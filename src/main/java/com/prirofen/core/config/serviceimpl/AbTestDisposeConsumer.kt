/*
 * Subscription callback for the AB test fetch that ignores the disposable.
 */
package com.prirofen.core.config.serviceimpl

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AbTestDisposeConsumer<T : Disposable> : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(d: T) {}
}
