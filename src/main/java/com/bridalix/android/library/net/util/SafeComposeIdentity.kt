/*
 * Acts as an identity ObservableTransformer: apply returns the given Observable itself, so
 * composing it leaves the stream unchanged.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal object SafeComposeIdentity : ObservableTransformer<Any?, Any?> {
    override fun apply(it: Observable<Any?>): ObservableSource<Any?> {
        return it
    }
}
