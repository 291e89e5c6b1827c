/*
 * Fetches one page per request for an activity: the Single from getData is subscribed on the io
 * scheduler and observed on the Android main thread. Success goes to onRefreshNextCall or
 * onLoadMoreNextCall by isRefresh, while errors pass through the shared error delegate into
 * onErrorCall. The subscription is registered with addDisposable.
 */
package com.github.galnobex.basic.base

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 数据请求方式：单次请求
 */
abstract class RxSingleBindingActivity : RxRecyclerBindingBaseActivity() {

    /**
     * 封装了线程切换和异常处理
     */
    override fun innerRequestData(isRefresh: Boolean, pageCount: Int) {

        addDisposable(getData(isRefresh, pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ irvItemDelegates -> if (isRefresh) onRefreshNextCall(irvItemDelegates) else onLoadMoreNextCall(irvItemDelegates) },
                        ErrorDelegateController.instance.getDelegate().errorTransform { error -> onErrorCall(isRefresh, error) }))
    }

    protected abstract fun getData(isRefresh: Boolean, pageCount: Int): Single<MutableList<IRVItemDelegate>>
}
