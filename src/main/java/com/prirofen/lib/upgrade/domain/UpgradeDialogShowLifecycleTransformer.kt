/*
 * Applies a lifecycle provider's ON_DESTROY transformer to an untyped stream when enabled, using
 * the stored provider or StackUtils' current context if that implements ILifeCycleProvider.
 * Otherwise the upstream is returned unchanged.
 */
package com.prirofen.lib.upgrade.domain

import androidx.lifecycle.Lifecycle
import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

open class UpgradeDialogShowLifecycleTransformer<Upstream, Downstream> : ObservableTransformer<Any, Any> {

    /**
     * Both flags are private and start as false and null; apply passes the upstream through while
     * enabled is false.
     */
    private var enabled: Boolean = false
    private var lifeCycleProvider: ILifeCycleProvider? = null

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return if (enabled) (lifeCycleProvider
            ?: (StackUtils.getCurrentContext() as? ILifeCycleProvider))
            ?.getLifeCycleTransformer<Any>(Lifecycle.Event.ON_DESTROY)
            ?.apply(upstream) ?: upstream else upstream
    }

}
