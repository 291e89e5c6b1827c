/*
 * Drives a paged list in a fragment: doAfterView builds the adapter, wires the optional
 * pull-to-refresh and load-more containers supplied by the subclass, attaches the adapter to the
 * RecyclerView and may start a first refresh. Both containers funnel into requestData, which moves
 * the page counter and calls innerRequestData. The subclass then reports back through
 * onRefreshNextCall, onLoadMoreNextCall or onErrorCall, which update the adapter and end the
 * container's loading state.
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

/**
 * @description : RxBingFragment封装，用来对PTR容器，RV，LF容器进行初始化
 */
abstract class RxRecyclerBindingFragment : RxBindingFragment() {

    /***********以下是适配器***************/
    lateinit var adapter: RecyclerComplexBaseAdapter<IRVItemDelegate, IRVItemDelegate, IRVItemDelegate>

    /***********以下是容器***************/
    private var ptrContainer: IPullToRefreshViewContainer? = null
    private var lmContainer: IRecycleLoadMoreViewContainer? = null

    private var headerView: RecyclerHeaderView? = null
    private var footerView: RecyclerFooterViewModel? = null

    /***********以下是数据相关参数***************/
    private var pageCount = 0   //记录当前页数

    /***********以下是子类处实现的方法***************/

    /**
     * 初始化下拉刷新容器
     */
    abstract fun getPTRContainer(): IPullToRefreshViewContainer?

    /**
     * 初始化上拉加载容器
     */
    abstract fun getLMContainer(): IRecycleLoadMoreViewContainer?

    /**
     * 请求网络（扩展方法）
     */
    abstract fun innerRequestData(isRefresh: Boolean, pageCount: Int)

    /**
     * 初始化RecyclerView
     */
    abstract fun getRecyclerView(): RecyclerView

    /**
     * 初始化适配器和容器，并按需触发首次请求
     */
    override fun doAfterView() {

        // Created before the containers are set up because initLMContainer adds the footer to this
        // adapter; reading the lateinit field earlier would throw.
        adapter = RecyclerComplexBaseAdapter(context, null)

        initPTRContainer()
        initLMContainer()
        getRecyclerView().adapter = adapter

        if (isPageRequestDataWhenInit()) {
            //在初始化布局完成以后,去主动的触发一次网络请求
            doPullToRefreshAtOnceWhenInit()
        }
    }

    /**
     * 初始化下拉刷新容器
     */
    private fun initPTRContainer() {
        // The container is fetched from the subclass only once; a later doAfterView call reuses it
        // but registers the header and handler again.
        if (ptrContainer == null) {
            ptrContainer = getPTRContainer()
        }
        if (ptrContainer != null) {
            if (headerView == null) {
                // context!! throws if the fragment is not attached at this point.
                headerView = RecyclerHeaderView(context!!)
            }
            ptrContainer!!.setHeaderView(headerView)
            ptrContainer!!.addPTRUIHandler(headerView)

            // Every refresh start the container reports restarts paging from page 1.
            ptrContainer!!.setPTRHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(iPullToRefreshContainer: IPullToRefreshContainer) {
                    requestData(true)
                }
            })
        }
    }

    /**
     * 初始化上拉加载容器
     */
    private fun initLMContainer() {

        if (lmContainer == null) {
            lmContainer = getLMContainer()
        }

        if (lmContainer != null) {
            if (footerView == null) {
                footerView = RecyclerFooterViewModel()
            }
            lmContainer!!.setLoadMoreUIHandler(footerView)
            lmContainer!!.setShowLoadingForFirstPage(isShowLoadingForFirstPage())
            lmContainer!!.setLoadMoreHandler { container -> requestData(false) }

            // The footer goes into the adapter only when a load-more container exists.
            adapter.addFooterView(footerView)
        }
    }

    /**
     * 请求网络数据
     * @param isRefresh true:下拉刷新 false:上拉加载
     */
    open fun requestData(isRefresh: Boolean) {
        // Refresh resets to page 1 and load-more increments, so a refresh followed by two
        // load-mores asks for pages 1, 2 and 3.
        if (isRefresh) {
            pageCount = 1
        } else {
            pageCount++
        }
        innerRequestData(isRefresh, pageCount)
    }

    /**
     * 下拉刷新网络请求数据完成的回调,没有数据时会回调onRefreshEmptyCall
     * @param irvItemDelegates 请求到的数据
     */
    open fun onRefreshNextCall(irvItemDelegates: List<IRVItemDelegate>) {

        // An empty refresh swaps the list for the empty placeholder and tells the load-more
        // container there is nothing to load.
        if (irvItemDelegates.isEmpty()) {
            onRefreshEmptyCall()
            lmContainer?.loadMoreEmpty(true)
        } else {
            adapter.refreshList(irvItemDelegates)
            lmContainer?.loadMoreFinish(false, true)
        }
        // Called on both branches so the refresh indicator always stops.
        ptrContainer?.refreshComplete()
    }

    /**
     * 上拉加载网络请求数据完成的回调
     * @param irvItemDelegates 请求到的数据
     */
    open fun onLoadMoreNextCall(irvItemDelegates: List<IRVItemDelegate>?) {
        adapter.addItems(irvItemDelegates)
        // Passes whether the page came back null or empty, then the opposite.
        lmContainer?.loadMoreFinish(irvItemDelegates.isNullOrEmpty(), !irvItemDelegates.isNullOrEmpty())
    }

    /**
     * 下拉刷新网络请求数据完成的回调,当没有数据的时候会回调该方法
     */
    open fun onRefreshEmptyCall() {
        adapter.refreshList(getEmptyItemView())
    }

    /**
     * 请求网络数据错误（统一处理）
     * @param isRefresh true:下拉刷新 false:上拉加载
     * @param error 错误信息
     */
    open fun onErrorCall(isRefresh: Boolean, error: ErrorDTO) {
        val errorMessage = error.errorMessage
        // A null message falls back to a fixed default text.
        onErrorCall(isRefresh, errorMessage ?: "未知异常")
    }

    /**
     * 请求网络数据错误（统一处理）
     * @param isRefresh true:下拉刷新 false:上拉加载
     * @param errorMsg 错误信息
     */
    open fun onErrorCall(isRefresh: Boolean, errorMsg: String) {
        //页码回退
        pageCount--
        if (isRefresh) {
            //下拉刷新错误时处理逻辑
            getErrorItemView()?.let { adapter.refreshList(it) }
            // The page counter was already rolled back above, so a failed load-more of page 3
            // leaves it at 2 and the next attempt asks for 3 again; load-more errors go to the
            // container with code -1.
            ptrContainer?.refreshComplete()
        } else {
            //上拉加载错误时处理逻辑
            lmContainer?.loadMoreError(-1, errorMsg)
        }
    }

    /**
     * 主动下拉刷新一次，通过代码触发
     */
    open fun doPullToRefreshAtOnceWhenInit() {
        // Without a pull-to-refresh container the first request is made directly.
        if (ptrContainer != null) {
            ptrContainer!!.autoRefresh(true)
        } else {
            //如果没有提供下拉刷新的控件
            requestData(true)
        }
    }

    /**
     * 获取网络请求空提示
     */
    protected open fun getEmptyItemView(): IRVItemDelegate? {
        // Returns a new placeholder on each call; its callback ignores both arguments and runs a
        // refresh.
        return DRNetErrorViewModel { _, _ -> requestData(true) }
    }

    /**
     * 获取网络请求错误提示
     */
    protected open fun getErrorItemView(): IRVItemDelegate? {
        // Overriding this to return null leaves the list unchanged on a refresh error.
        return DRNetErrorViewModel { _, _ -> requestData(true) }
    }


    /**
     * 是否进入页面就主动请求一次数据,默认为true,子类可以复写进行自己的控制
     * */
    open fun isPageRequestDataWhenInit() = true

    /**
     * 是否在第一次请求时显示加载中
     */
    open fun isShowLoadingForFirstPage() = false
}
