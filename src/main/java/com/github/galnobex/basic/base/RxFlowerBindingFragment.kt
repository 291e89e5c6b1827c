/*
 * Fragment counterpart of the Flowable activity: innerRequestData runs the subclass's Flowable
 * from getData on the io scheduler and observes it on the main thread. Each list it emits is
 * handed to the parent's refresh or load-more callback according to isRefresh.
 */
package com.github.galnobex.basic.base

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxFlowerBindingFragment : RxRecyclerBindingFragment() {
    protected abstract fun getData(isRefresh: Boolean, pageCount: Int): Flowable<List<IRVItemDelegate>>

    override fun innerRequestData(isRefresh: Boolean, pageCount: Int) {
        val disposable = getData(isRefresh, pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    if (isRefresh) {
                        onRefreshNextCall(it)
                    } else {
                        onLoadMoreNextCall(it)
                    }
                }, ErrorDelegateController.instance.getDelegate().errorTransform { this.onErrorCall(isRefresh, it) })
        // The subscription is handed to addDisposable instead of being dropped; errors reach
        // onErrorCall through the shared error delegate with the same isRefresh flag.
        addDisposable(disposable)
    }
}
