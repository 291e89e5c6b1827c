/*
 * Acts as an observable base that registers itself with the current context's lifecycle while it
 * is being constructed, so onCleared runs on that owner's destroy event. Subclasses change how the
 * lifecycle is found by overriding getLifeCycle.
 */
package com.github.galnobex.basic.base

import androidx.annotation.CallSuper
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import com.github.galnobex.utils.kt.w
import com.bridalix.arch.basic.StackUtils

abstract class ALifeCycleViewModel : BaseObservable(), LifecycleObserver, RDLogger {

    init {
        // Runs inside the base constructor, so an overriding getLifeCycle executes before subclass
        // fields are initialized.
        this.register()
    }

    @CallSuper
    protected fun register() {
        getLifeCycle()?.let {
            it.addObserver(this)
        } ?: w(loggerTAG, "==> ViewModel getLifeCycle Lifecycle falied")
    }

    protected open fun getLifeCycle(): Lifecycle? {
        val ctx = StackUtils.getCurrentContext()
        // Null when the context is not a LifecycleOwner; register then only logs a warning, and
        // the lifecycle never calls onCleared.
        return if (ctx is LifecycleOwner) ctx.lifecycle else null
    }

    /**
     * Overrides must call super.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected open fun onCleared() {
        d(loggerTAG, "==> onCleared")
    }

}
