/*
 * When enabled, binds a stream to the ON_DESTROY transformer of a lifecycle provider: the one
 * passed in, or else the current context from StackUtils if it implements ILifeCycleProvider.
 */
package com.prirofen.lib.upgrade.domain

import androidx.lifecycle.Lifecycle
import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

open class CheckUpgradeLifecycleTransformer<T>(
    private val enabled: Boolean,
    private val lifeCycleProvider: ILifeCycleProvider?
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // The elvis sits inside the enabled branch, so if no provider is found, or it returns no
        // transformer, upstream passes through untouched.
        return if (enabled) (lifeCycleProvider ?: (StackUtils.getCurrentContext() as? ILifeCycleProvider))
            ?.getLifeCycleTransformer<T>(Lifecycle.Event.ON_DESTROY)
            ?.apply(upstream) ?: upstream else upstream
    }
}
