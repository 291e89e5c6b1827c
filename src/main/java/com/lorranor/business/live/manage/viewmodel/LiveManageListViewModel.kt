/*
 * Loads a pull-to-refresh list of live broadcasts for one tab and channel. A full reload asks for
 * the first page, and a load-more asks for the page at the inherited pageIndex. Each result or
 * failure is handed back to the base class through loadAll or addMore.
 */
package com.lorranor.business.live.manage.viewmodel

import com.bridalix.android.library.kit.util.T
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.lorranor.business.live.manage.view.LiveManageFragment
import com.lorranor.business.live.net.AnchorModel
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveListEntity

import java.util.ArrayList

/**
 * tabType and channel are fixed for the life of the view model and go first in every request,
 * while pageSize only reaches the base class.
 */
class LiveManageListViewModel(
    refresh: IBasePullToRefresh,
    adapter: LiveManageFragment.LiveAdapter,
    pageSize: Int,
    private val tabType: Int,
    private val channel: Int
) :
    BaseRecyclerViewModel<LiveDetailEntity, LiveManageFragment.LiveAdapter>(refresh, adapter, pageSize) {

    /**
     * loadAll gets a list on every success, and a null body or null list becomes an empty list.
     * Only a failure passes null, after the exception message is handed to T.s.
     */
    override fun queryAll() {
        super.queryAll()
        // The page number is fixed at 1 here, so a refresh always starts the list again from the
        // first page.
        AnchorModel.queryLiveManageList(tabType, channel,
            1, 20
        ).subscribe(object : MXNetObserver<LiveListEntity>() {
            override fun onSuccess(data: LiveListEntity?) {
                loadAll(data?.list ?: ArrayList())
            }

            override fun onFailed(e: MXNetException) {
                T.s(e.message)
                loadAll(null)
            }
        })
    }

    override fun queryMore() {
        super.queryMore()
        AnchorModel.queryLiveManageList(tabType, channel,
            pageIndex, 20
        )
            .safeSubscribe(object :
                MXNetObserver<LiveListEntity>() {
                // Unlike queryAll, a null body here reaches addMore as null, which is the same
                // value a failure sends.
                override fun onSuccess(data: LiveListEntity?) {
                    addMore(if (data != null) data.list else null)
                }

                override fun onFailed(e: MXNetException) {
                    T.s(e.message)
                    addMore(null)
                }
            })
    }
}
