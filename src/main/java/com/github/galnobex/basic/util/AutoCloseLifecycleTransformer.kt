/*
 * Applies a lifecycle transformer bound to ON_DESTROY when autoClose is set, so the stream ends at
 * that event. The transformer comes from the given owner first, or else from the current context
 * if it is an ILifeCycleProvider. If neither is available, or autoClose is false, the Observable
 * passes through unchanged.
 */
package com.github.galnobex.basic.util

import androidx.lifecycle.Lifecycle
import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class AutoCloseLifecycleTransformer<Upstream, Downstream>(

    private val autoClose: Boolean,

    private val owner: ILifeCycleProvider?
) :
    ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return if (autoClose)
            when {
                owner != null -> owner.getLifeCycleTransformer<Any>(Lifecycle.Event.ON_DESTROY).apply(
                    it
                )
                // Reached only when owner is null.
                StackUtils.getCurrentContext() is ILifeCycleProvider -> (StackUtils.getCurrentContext() as ILifeCycleProvider).getLifeCycleTransformer<Any>(
                    Lifecycle.Event.ON_DESTROY
                ).apply(it)
                else -> it
            }
        else {
            it
        }
    }
}
