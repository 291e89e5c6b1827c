/*
 * Gives an Observer empty onSubscribe, onComplete and onError, so subclasses only need to
 * implement onNext.
 */
package com.bridalix.arch.net.protocol.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class MXSimpleObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
