/*
 * Fixes its stream type to Int and keeps enabled private, set to true as declared, so apply
 * subscribes the upstream on Schedulers.io().
 */
package com.prirofen.lib.upgrade.domain

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

/**
 * 将线程切换到异步执行
 */
open class UpgradeDialogShowSchedulerTransformer : ObservableTransformer<Int, Int> {

    private var enabled: Boolean = true

    override fun apply(upstream: Observable<Int>): Observable<Int> {
        return if (enabled) upstream.subscribeOn(Schedulers.io()) else upstream
    }

}
