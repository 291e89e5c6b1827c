/*
 * When enabled, subscribes the upstream on Schedulers.io() so the request runs off the caller's
 * thread, and leaves delivery threading to a later observeOn.
 */
package com.prirofen.lib.upgrade.domain

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

/**
 * 将线程切换到异步执行
 */
open class CheckUpgradeSchedulerTransformer<T>(private val enabled: Boolean) :
    ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): Observable<T> {
        return if (enabled) upstream.subscribeOn(Schedulers.io()) else upstream
    }

}
