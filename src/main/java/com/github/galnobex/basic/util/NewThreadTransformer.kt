/*
 * When needNewThread is true, subscribes upstream on RxJava's io scheduler, so the source does its
 * work on that pool. Otherwise the Observable is returned unchanged.
 */
package com.github.galnobex.basic.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

/**
 *
 * @param needNewThread 是否开启新的现场
 */
class NewThreadTransformer<Upstream, Downstream>(private val needNewThread: Boolean) :
    ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return if (needNewThread) it.subscribeOn(Schedulers.io()) else it
    }
}
