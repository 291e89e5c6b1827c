/*
 * Base fragment for a school list screen. doAfterView builds the RecyclerView and refresh layout,
 * creates the view model, then lets subclasses finish setup. Subclasses supply the views, a layout
 * mode and the binding hookup. The base wires pull-to-refresh and load-more to the view model and
 * starts a first load whenever the fragment is shown with an empty list. Show, hide and destroy
 * events are passed on to the like-atmosphere controller hooks.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.android.library.style.view.BaseBindingFragment
import com.cyvarel.android.library.style.view.state.ObservablePageState
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.LiveLanribexSchoolAdapter
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.LiveLanribexSchoolItemDecoration
import com.normenia.android.business.xiangdian_live.module.entrance.school.viewmodel.LiveLanribexSchoolViewModel
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere.LikeAtmosphereViewController
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.arch.utils.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity

import java.util.ArrayList

abstract class LiveLanribexSchoolFragment<Binding : ViewDataBinding?> : BaseBindingFragment<Binding>(),
    LikeAtmosphereViewController,
    ILiveBizDelegation<SSLiveBusinessDelegation> {

    override fun layoutId(): Int = R.layout.live_fragment_lanribex_school_akc

    var viewModel: LiveLanribexSchoolViewModel? = null
        private set

    /**
     * initView runs while viewModel is still null. Its listeners read viewModel through safe calls
     * at callback time, so they reach the instance created next. extraInit runs after
     * construction, so the constructor cannot see values a subclass sets there.
     */
    override fun doAfterView() {
        initView()
        viewModel = LiveLanribexSchoolViewModel(this)
        extraInit()
        bindFragment()
    }

    abstract fun extraInit()

    abstract fun bindFragment()

    /**
     * The view model is released and cleared with the view, so later refresh or show callbacks
     * fall through the safe calls and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.destroy()
        viewModel = null
        likeAtmosphereViewOnDestroy(this)
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        getRecyclerViewAdapter()?.let { adapter ->
            try {
                // Loads only when the list is still empty, so showing the fragment again keeps the
                // items it already has instead of reloading them.
                if (adapter.itemCount == 0) {
                    viewModel?.firstLoad()
                }
            } catch (ex: Throwable) {
            }
        }
        likeAtmosphereViewOnResume(this)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        likeAtmosphereViewOnPause(this)
    }

    private val pageState = ObservablePageState()

    fun getPageState() = pageState

    private fun initView() {
        // Declared as LinearLayoutManager so that either branch fits, since GridLayoutManager
        // extends it.
        val layoutManager: LinearLayoutManager
        val adapter: LiveLanribexSchoolAdapter
        // Mode 2 uses a two-column grid. View type 0 takes one span, half the row, and every other
        // type takes both spans, so a type-0 item sits beside another while other types fill a
        // full row.
        if (getMode() == 2) {
            layoutManager = ConsistencyGridLayoutManager(context, 2)
            adapter = LiveLanribexSchoolAdapter(this)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (adapter?.getItemViewType(position) == 0) {
                        return 1
                    }
                    return 2
                }
            }
            // The four spacings are given in dp and converted to pixels for the current screen
            // density.
            getRecyclerView()?.addItemDecoration(
                LiveLanribexSchoolItemDecoration(
                    DisplayUtils.dip2px(context, 10f),
                    DisplayUtils.dip2px(context, 15f),
                    DisplayUtils.dip2px(context, 15f),
                    DisplayUtils.dip2px(context, 12f)
                )
            )
        } else {
            layoutManager = ConsistencyLinearLayoutManager(context)
            adapter = LiveLanribexSchoolAdapter(this)
        }
        getRecyclerView()?.adapter = adapter
        getRecyclerView()?.layoutManager = layoutManager
        getSmartRefreshLayout()?.setOnRefreshListener { viewModel?.onRefresh() }
        getSmartRefreshLayout()?.setOnLoadMoreListener { viewModel?.onLoadMore() }
        // Load-more starts out disabled, so only pull-to-refresh can fire until something enables
        // it.
        getSmartRefreshLayout()?.setEnableLoadMore(false)
    }

    /**
     * Null when there is no RecyclerView or adapter; any adapter of another type makes the cast
     * throw.
     */
    fun getRecyclerViewAdapter() = (getRecyclerView()?.adapter as LiveLanribexSchoolAdapter?)

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getSmartRefreshLayout(): SmartRefreshLayout?

    abstract fun getMode(): Int

    /**
     * Fetches the delegation from the LiveModel singleton on each call instead of caching it.
     */
    override fun getBizDelegation(): SSLiveBusinessDelegation {

        return LiveModel.get().businessDelegation()
    }

    interface ICategoryRefreshListener {

        public fun refreshCategoryList(list: ArrayList<LiveDetailTagEntity>)
    }

}
