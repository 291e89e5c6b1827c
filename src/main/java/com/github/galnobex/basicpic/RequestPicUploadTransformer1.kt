/*
 * Optionally ties the stream to ON_DESTROY of the current screen. The binding happens only when
 * enabled and the context from StackUtils implements ILifeCycleProvider; otherwise the Observable
 * passes through unchanged.
 */
package com.github.galnobex.basicpic

import androidx.lifecycle.Lifecycle

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class RequestPicUploadTransformer1<Upstream, Downstream>(var enabled: Boolean = false) :
    ObservableTransformer<Upstream, Downstream> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Observable<Upstream>): ObservableSource<Downstream> {
        // This is an unchecked cast. Without binding, Downstream must equal Upstream at runtime,
        // or the first item access downstream throws ClassCastException.
        var result = it as ObservableSource<Downstream>

        if (enabled) {
            if (StackUtils.getCurrentContext() is ILifeCycleProvider) {
                result = (StackUtils.getCurrentContext() as ILifeCycleProvider)
                    .getLifeCycleTransformer<Upstream>(Lifecycle.Event.ON_DESTROY).apply(it) as ObservableSource<Downstream>
            }
        }

        return result
    }
}
