/*
 * Moves subscription to the RxJava IO scheduler when needNewThread is true; otherwise it returns
 * the same Observable, keeping the caller's thread.
 */
package com.prirofen.core.share

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

class IoSchedulerTransformer<Upstream, Downstream>(
    /**
     * true 请求切换至IO线程
     */
    private val needNewThread :Boolean
) : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return if(needNewThread) it.subscribeOn(Schedulers.io()) else it
    }



}
