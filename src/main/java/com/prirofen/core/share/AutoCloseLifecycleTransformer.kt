/*
 * Applies a provider's ON_DESTROY lifecycle transformer to an Observable when autoClose is true.
 * An explicit owner is used first. Otherwise the current context from StackUtils is used if it
 * implements ILifeCycleProvider.
 */
package com.prirofen.core.share

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.bridalix.arch.basic.StackUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class AutoCloseLifecycleTransformer<Upstream, Downstream>(
    /**
     * true 自动释放
     */
    private val autoClose :Boolean,

    private val owner :ILifeCycleProvider?
) : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        // Starts as the untouched stream, so every branch that finds no provider returns it
        // unchanged.
        var result: ObservableSource<Any> = it
        if(autoClose) {
            if(null != owner){
                result = owner.getLifeCycleTransformer<Any>(Lifecycle.Event.ON_DESTROY).apply(it)

            }else {
                val context: Context? = StackUtils.getCurrentContext()
                if(context is ILifeCycleProvider) {
                    result = context.getLifeCycleTransformer<Any>(Lifecycle.Event.ON_DESTROY).apply(it)

                }
            }
        }

        return result
    }
}
