/*
 * Base activity for a paged RecyclerView screen. doAfterView builds the adapter, wires the
 * optional pull-to-refresh and load-more containers, and may start a first refresh. Both
 * containers call requestData, which keeps the page counter and hands off to the subclass's
 * innerRequestData. The subclass answers through onRefreshNextCall, onLoadMoreNextCall or
 * onErrorCall, which update the adapter and end the containers' loading states.
 */
package com.github.galnobex.basic.base

import androidx.recyclerview.widget.RecyclerView
import com.github.galnobex.basic.adapter.RecyclerComplexBaseAdapter
import com.github.galnobex.basic.base.exception.DRNetErrorViewModel
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.delegate.IRVItemDelegate
import com.github.galnobex.basic.fix_container.PtrDefaultHandler
import com.github.galnobex.basic.fix_container.impl.RecyclerFooterViewModel
import com.github.galnobex.basic.fix_container.impl.RecyclerHeaderView
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshContainer
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer

abstract class RxRecyclerBindingBaseActivity : RxBindingBaseActivity() {
    /**
     * Cached from pTRContainer in initPTRContainer; while null, every pull-to-refresh call below
     * is skipped.
     */
    private var ptrContainer: IPullToRefreshViewContainer? = null
    /**
     * Cached from lMContainer in initLMContainer; while null, load-more signals are skipped.
     */
    private var lmContainer: IRecycleLoadMoreViewContainer? = null
    lateinit var adapter: RecyclerComplexBaseAdapter<IRVItemDelegate, IRVItemDelegate, IRVItemDelegate>
    /**
     * Page of the latest request: set to 1 by a refresh, raised by each load more, lowered when a
     * request fails.
     */
    private var pageCount: Int = 0
    abstract val recyclerView: RecyclerView
    abstract val pTRContainer: IPullToRefreshViewContainer?
    abstract val lMContainer: IRecycleLoadMoreViewContainer?
    protected open val emptyItemView: IRVItemDelegate?
        get() = DRNetErrorViewModel("") { view, position -> requestData(true) }
    /**
     * 获取错误状态下显示的默认 itemView
     *
     * @return 错误状态下显示的默认 itemView
     */
    protected open val errorItemView: IRVItemDelegate?
        get() = DRNetErrorViewModel("") { view, position -> requestData(true) }

    override fun doAfterView() {
        // This must run before initLMContainer, which adds the footer to this lateinit adapter and
        // would otherwise throw.
        adapter = RecyclerComplexBaseAdapter(context, null)
        initPTRContainer()
        initLMContainer()

        recyclerView.adapter = adapter

        if (isPageRequestDataWhenInit) {
            doPullToRefreshAtOnceWhenInit()
        }
    }

    private fun initPTRContainer() {
        if (ptrContainer == null) {
            ptrContainer = pTRContainer
        }
        val ptrHandle = ptrContainer
        if (ptrHandle != null) {
            // headerView builds a new view on every read, so one instance is kept here to be both
            // shown and notified of pull events.
            val header = headerView
            ptrHandle.setHeaderView(header)
            ptrHandle.addPTRUIHandler(header)
            ptrHandle.setPTRHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(iPullToRefreshContainer: IPullToRefreshContainer) {
                    requestData(true)
                }
            })
        }
    }

    private fun initLMContainer() {
        if (lmContainer == null) {
            lmContainer = lMContainer
        }
        val lmHandler = lmContainer
        if (lmHandler != null) {
            // The same single footer instance is the load-more UI handler and the view appended to
            // the adapter.
            val footer = footerView
            lmHandler.setLoadMoreUIHandler(footer)
            lmHandler.isShowLoadingForFirstPage = isShowLoadingForFirstPage
            lmHandler.setLoadMoreHandler { requestData(false) }
            adapter.addFooterView(footer)
        }
    }

    /**
     * Example: a refresh requests page 1, and two load mores request 2 and then 3. If 3 fails,
     * onErrorCall lowers the counter to 2, so the next load more asks for 3 again.
     */
    protected fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            pageCount = 1
        } else {
            pageCount++
        }

        innerRequestData(isRefresh, pageCount)
    }

    abstract fun innerRequestData(isRefresh: Boolean, pageCount: Int)

    open fun onRefreshNextCall(irvItemDelegates: List<IRVItemDelegate>) {
        // An empty refresh result shows emptyItemView instead of a list and tells the load-more
        // container there is nothing to load.
        if (irvItemDelegates.isEmpty()) {
            onRefreshEmptyCall()
            lmContainer?.loadMoreEmpty(true)
        } else {
            adapter.refreshList(irvItemDelegates)
            lmContainer?.loadMoreFinish(false, true)
        }
        // This runs on both branches, so the pull header stops whether or not data came back.
        ptrContainer?.refreshComplete()
    }

    open fun onLoadMoreNextCall(irvItemDelegates: List<IRVItemDelegate>?) {
        adapter.addItems(irvItemDelegates)
        // A null list counts as empty, giving true then false. Any items give false then true.
        lmContainer?.loadMoreFinish(irvItemDelegates == null || irvItemDelegates.isEmpty(), irvItemDelegates != null && !irvItemDelegates.isEmpty())
    }

    open fun onRefreshEmptyCall() {
        adapter.refreshList(emptyItemView)
    }

    open fun onErrorCall(isRefresh: Boolean, error: ErrorDTO) {
        // A missing message falls back to fixed text, so the String overload always receives one.
        onErrorCall(isRefresh, error.errorMessage ?: "未知异常")
    }

    open fun onErrorCall(isRefresh: Boolean, errorMsg: String) {
        // roll back the page counter for the failed request
        pageCount--
        if (isRefresh) {
            // errorItemView is rebuilt on each read. If an override returns null, the current list
            // stays as it is, but the refresh still ends.
            val itemView = errorItemView
            itemView?.let { it -> adapter.refreshList(it) }
            ptrContainer?.refreshComplete()
        } else {
            // A failed load more keeps the loaded items and reports errorMsg with code -1 to the
            // load-more container.
            lmContainer?.loadMoreError(-1, errorMsg)
        }
    }

    open fun doPullToRefreshAtOnceWhenInit() {
        if (ptrContainer != null) {
            // With a container, the first load goes through its autoRefresh. Without one, page 1
            // is requested directly.
            ptrContainer!!.autoRefresh(true)
        } else {
            requestData(true)
        }
    }

    open val headerView: RecyclerHeaderView
        get() = RecyclerHeaderView(context)

    open val footerView: RecyclerFooterViewModel
        get() = RecyclerFooterViewModel()

    /**
     * 当进入界面是否直接请求数据
     *
     * @return 进入应用自动请求数据
     */
    open val isPageRequestDataWhenInit: Boolean
        get() = true

    /**
     * 是否在第一页使用 loading footer
     *
     * @return true:在第一页使用 loading footer
     */
    open val isShowLoadingForFirstPage: Boolean
        get() = false
}
