/*
 * Shows one page of selectable products in a recycler with pull-to-refresh and load-more, both
 * routed to a view model created after the recycler is set up. When the page becomes visible and
 * its adapter is empty, it asks the view model to refresh, unless type is 2. The host activity
 * calls syncPdtChosen to copy a product's chosen flag onto matching rows.
 */
package com.prirofen.akapp.business.youxue.publish.view

import android.text.TextUtils

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingFragment
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXPublishPdtListAdapter
import com.prirofen.akapp.business.youxue.publish.vm.YXPublishPdtListVM
import com.prirofen.akapp.databinding.YxFragmentPublishPdtListBinding
import com.cyvarel.android.library.style.view.state.ObservablePageState
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** 选择商品 Fragment */
class YXPublishPdtListFragment : YXBaseBindingFragment<YxFragmentPublishPdtListBinding>() {

    var type: Int = 0

    var viewModel: YXPublishPdtListVM? = null
        private set

    var keyword: String? = ""

    val pageState = ObservablePageState()

    override fun doAfterView() {
        setupRecycler()
        viewModel = YXPublishPdtListVM(this)

        binding?.let {
            it.fragment = this
        }
    }

    private fun setupRecycler() {
        val layoutManager = ConsistencyLinearLayoutManager(context)
        // The adapter receives type only once, here, so later changes to type do not reach it.
        val adapter = YXPublishPdtListAdapter(activity, type)
        binding?.let {
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = layoutManager

            it.refreshLayout?.let {
                // The listeners read viewModel when they fire. They therefore use the one created
                // after this method and do nothing once it is cleared in onDestroyView.
                it.setOnRefreshListener { viewModel?.loadFirstPage() }
                it.setOnLoadMoreListener { viewModel?.loadNextPage() }
            }
        }

    }

    val pdtAdapter: YXPublishPdtListAdapter
        get() = binding?.recyclerView?.adapter as YXPublishPdtListAdapter

    override fun layoutId() = R.layout.yx_fragment_publish_pdt_list

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.detach()
        viewModel = null
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        if (type == 2) {
            return
        }
        val adapter = pdtAdapter
        // Exceptions from the item count check or from refresh are discarded.
        runCatching {
            if (adapter.getItemCount() == 0) {
                viewModel?.refresh()
            }
        }
    }

    fun getRefreshLayout(): SmartRefreshLayout? {
        return binding?.refreshLayout
    }

    /**
     * 同步选中的产品
     */
    fun syncPdtChosen(pdt: YXPdtEntity) {
        val adapter = pdtAdapter
        for (item in adapter.getData()) {
            if (TextUtils.equals(item.productId, pdt.productId)) {
                // Every row with the same productId takes the product's chosen flag, and the whole
                // list is redrawn for each match.
                item._chosen = pdt._chosen
                adapter.notifyDataSetChanged()
            }
        }
    }
}
