/*
 * Shows a vertical list of brand wall resources for one brand and category. The list is loaded
 * through a presenter that calls back into this fragment as its BrandIndexView. initView builds
 * the list, calls Rudolph.bind and then starts the first load. The presenter's results reach
 * showBrandList, which replaces the adapter data, and setRefresh drives the swipe spinner and sets
 * up pull-to-refresh reloads. Tapping a child view opens the item's app link, and scrolling
 * reports each exposed row as a banner exposure event.
 */
package com.prirofen.akapp.business.brand.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.base.BaseFragment
import com.prirofen.akapp.business.brand.adapter.BrandIMGAdapter
import com.prirofen.akapp.business.brand.model.BrandIndexLive
import com.prirofen.akapp.business.brand.model.BrandWallResources
import com.prirofen.akapp.business.brand.presenter.BrandIndexPresenterImpl
import com.prirofen.akapp.business.brand.view.BrandIndexView
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.utils.ygmark.OnExposeScrollListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.bridalix.arch.mark.protocol.IMark
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.utils.DisplayUtils

@Route
class BrandIMGFragment() : BaseFragment(), BrandIndexView {
    /**
     * Stays null until initView creates it, and showBrandList uses a safe call, so any data that
     * arrives earlier is dropped.
     */
    private var adapter: BrandIMGAdapter? = null

    private lateinit var recycleView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Built at construction with this fragment as its view, so it exists before initView triggers
     * the first load.
     */
    val presenter=BrandIndexPresenterImpl( this)
    /**
     * Empty by default and sent unchanged to every loadBrandIndex call, so it must be set before
     * initView runs the first load.
     */
    @Extra
    var brandId="";
    @Extra
    var categoryId="";
    override fun getLayoutId(): Int {
        return R.layout.fragment_brand_img
    }
    /**
     * Replaces the whole list whatever the refresh flag is; an empty result lets the adapter show
     * the empty view set in initView.
     */
    override fun showBrandList(brandIndexLive: BrandIndexLive, refresh: Boolean) {
        AKLog.i("BrandIMGFragment", "getBrandIndexLive, count=" + brandIndexLive.brandWallResources?.size)
        adapter?.setNewData(brandIndexLive.brandWallResources)
    }

    override fun initView(view: View) {
        super.initView(view)
        AKLog.i("BrandIMGFragment", "initView")
        // Runs before loadBrandIndex at the end of initView, so the @Extra fields are bound before
        // their values are sent.
        Rudolph.bind(this)
        recycleView= view.findViewById<RecyclerView>(R.id.brand_recycleview);
        swipeRefreshLayout=view.findViewById<SwipeRefreshLayout>(R.id.refresh);

        // White divider, 12 dp converted to pixels for the device's density, with no side padding.
        val decoration = DividerDecoration(
            ContextCompat.getColor(context, R.color.white),
            DisplayUtils.dip2px(context, 12f),
            0,
            0
        )
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView.layoutManager = layoutManager
        recycleView.addItemDecoration(decoration)
        recycleView.addOnScrollListener(object : OnExposeScrollListener() {
            // The rank is the position plus one, so the row at position 0 is reported as rank 1.
            override fun onItemExpose(recyclerView: RecyclerView?, visiblePosition: Int) {
                val mark: IMark = Mark.get()
                mark.track(context, ResourceExposeEvent(this@BrandIMGFragment).apply {
                    resourceType = "banner"
                    resourceRank = visiblePosition + 1
                })

            }

        })
        adapter = BrandIMGAdapter()
        // Inflated without a parent; the adapter shows it in place of rows when the list has no
        // data.
        adapter?.setEmptyView(
            View.inflate(
                hostActivity,
                R.layout.brandindex_empty_live,
                null
            )
        )
        // Only clicks on child views are handled here; no whole-row click listener is set.
        adapter?.setOnItemChildClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        recycleView.adapter=adapter
        // The first load passes true as the second argument, while pull-to-refresh passes false.
        presenter.loadBrandIndex(context, true, 0, brandId, categoryId, false)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects each item to be the BrandWallResources delivered through showBrandList.
        val item = adapter.getItem(position) as BrandWallResources
        // Items with a null or empty link ignore the tap.
        if (!item.appLinkUrl.isNullOrEmpty()){
            Rudolph.builder(item.appLinkUrl).build().open(this)
        }

    }

    /**
     * Sets the spinner state and then replaces the refresh listener, which reloads with the same
     * ids.
     */
    override fun setRefresh(refresh: Boolean) {
        AKLog.i("BrandIMGFragment", "setRefresh")
        swipeRefreshLayout.isRefreshing = refresh
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadBrandIndex(context, false, 0, brandId, categoryId, false)

        }
    }
}
