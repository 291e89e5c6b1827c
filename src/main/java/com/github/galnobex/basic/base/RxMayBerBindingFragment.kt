/*
 * Fragment counterpart of the Maybe activity: innerRequestData subscribes to the subclass's Maybe
 * from getData on the io scheduler and observes it on the main thread. The single list it may emit
 * goes to the parent's refresh or load-more callback according to isRefresh.
 */
package com.github.galnobex.basic.base

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxMayBerBindingFragment : RxRecyclerBindingFragment() {
    protected abstract fun getData(isRefresh: Boolean, pageCount: Int): Maybe<List<IRVItemDelegate>>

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
        addDisposable(disposable)
    }
}
