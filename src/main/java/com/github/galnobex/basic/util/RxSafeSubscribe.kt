/*
 * Collects RxJava disposables and clears them when the lifecycle of the current context, taken
 * from StackUtils, reaches ON_DESTROY. Each registerDisposable call subscribes this object to that
 * lifecycle if the context is a LifecycleOwner. Otherwise it only logs a warning, and the
 * disposable is released only when clean is called directly.
 */
package com.github.galnobex.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.i
import com.github.galnobex.utils.kt.w
import com.bridalix.arch.basic.StackUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *     desc   : RxJava安全订阅类
 */
class RxSafeSubscribe : LifecycleObserver, RDLogger {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun registerDisposable(disposable: Disposable){
        i("===> SafeSubscribe registerDisposable")
        val curContext = StackUtils.getCurrentContext()
        if (curContext is LifecycleOwner){
            curContext.lifecycle.addObserver(this)
        }else{
            w(loggerTAG,
                "===> SafeSubscribe can not find LifecycleOwner Context,It may by cause disposable can not close"
            )
        }
        compositeDisposable.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        i("===> SafeSubscribe compositeDisposable size[${compositeDisposable.size()}] clean")
        // clear disposes every held disposable but leaves the container usable for later
        // registrations, unlike dispose.
        compositeDisposable.clear()
    }
}
