/*
 * Drives a study-tour detail screen. It reads studytourId from the launching intent, fetches the
 * detail through YouxueDetailModel and turns it into typed rows for YouxueDetailAdapter, then
 * pages the material list for the selected tab into that same adapter. initView must run before
 * loadDetail, because the id, layout manager and adapter are set there. Rows always start with a
 * header row; after it come either trailer attachment rows or a type-2 row followed by material
 * rows. Scroll movement feeds observable progress and title flags, and the result callbacks skip
 * their screen updates once detachView has cleared the activity.
 */
package com.prirofen.akapp.business.youxue.detail.viewmodel

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailModel
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailAdapter
import com.prirofen.akapp.business.youxue.detail.view.YouxueSubscriber
import com.prirofen.akapp.business.youxue.forward.view.YXForwardDialog
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.databinding.YxActivityYouxueDetailBinding
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout

class YouxueDetailViewModel(activity: YouxueDetailActivity?) : IBaseSimpleViewModel {
    /**
     * Nullable so detachView can drop it. Each later callback checks or safe-calls it, so results
     * that arrive after detach do not touch the screen.
     */
    private var activity: YouxueDetailActivity? = activity
    private val model: YouxueDetailModel
    private var adapter: YouxueDetailAdapter? = null
    private var studytourId: String? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Running sum of vertical scroll deltas in pixels. It is reset to 0 at the top of the list and
     * recomputed by refreshScrollState after a tab switch.
     */
    private var scrollOffset = 0f

    val detail = ObservableField<YouxueDetailEntity>()
    /**
     * Clamped to 0..1 from scrollOffset over a 500 dp range.
     */
    val scrollProgress = ObservableFloat(0f)
    val tabIndex = ObservableInt(0) //0 - 产品， 1- 品牌
    /**
     * True only while the detail passes _isIng() or _isReview() and the first row has scrolled up
     * to within 88 dp of the top.
     */
    val titleVisible = ObservableBoolean(false)
    val subscribed = ObservableBoolean(false)

    /**
     * Number of the last material page merged into the adapter. It is reset to 1 by
     * reloadMaterials and advanced only when a later page returns items.
     */
    private var page = 1


    init {
        model = YouxueDetailModel()
    }

    override fun detachView() {
        activity = null
    }

    fun initView() {
        // Everything later (adapter, fetches, forward and publish extras) uses this id, so it must
        // be read before the adapter is built.
        studytourId = activity?.intent?.getStringExtra("studytourId")

        layoutManager = LinearLayoutManager(activity)
        activity?.binding?.rvContent?.layoutManager = layoutManager
        adapter = YouxueDetailAdapter(activity!!, studytourId)
        activity?.binding?.rvContent?.adapter = adapter
            activity?.binding?.rvContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Computed once per listener. For example, at density 3 this is 1500 px.
            private val scrollRange = ScreenUtil.dip2px(activity, 500).toFloat()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Log.i("Youxue", "detail recyclerView onScrollStateChanged,  newState= $newState")
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                // Summed deltas can drift, so the offset is forced back to 0 whenever the list
                // cannot scroll up any further.
                if (!recyclerView.canScrollVertically(-1)) {
                    //最顶部
                    scrollOffset = 0f
                }

                var ratio = scrollOffset / scrollRange
                // Ratios below 0.1 snap to 0 and above 0.9 snap to 1. With a 1500 px range, an
                // offset of 750 gives 0.5, 100 gives 0 and 1400 gives 1.
                scrollProgress.set(if (ratio > 0.9f) 1f else if (ratio < 0.1f) 0f else ratio)

                //标题
                try {
                    if (detail.get() == null) {
                        titleVisible.set(false)
                    } else if (detail.get()!!._isIng() || detail.get()!!._isReview()) {
                        // Example: a first row 2000 px tall with 88 dp equal to 264 px shows the
                        // title once scrollOffset reaches 1736. If no child is laid out, the !!
                        // throws and the catch below leaves the flag unchanged.
                        titleVisible.set(scrollOffset >=
                                layoutManager.getChildAt(0)?.height!! - ScreenUtil.dp2px(activity, 88f)
                        )
                    } else {
                        titleVisible.set(false)
                    }
                } catch (ex : Exception) {
                    ex.printStackTrace()
                }
            }
        })

        // Pull-to-refresh is off. Only the load-more gesture is wired, and it fetches the next
        // page instead of reloading.
        activity?.binding?.refreshLayout?.setEnableRefresh(false)
        activity?.binding?.refreshLayout?.setOnLoadMoreListener(this@YouxueDetailViewModel::onRefreshRequested)
    }


    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        loadMoreMaterials()
    }

    private fun loadMoreMaterials() {
        // Requests page + 1 for the tab currently in tabIndex. page itself changes only after a
        // non-empty result, so an empty reply leaves it as it was.
        model.fetchMaterials(tabIndex.get(), studytourId, page + 1)
            .subscribe(object : ValueObserver<List<YXMaterialEntity?>?>() {
                public override fun onResult(list: List<YXMaterialEntity?>?) {
                    if (activity != null) {
                        activity?.dismissProgressDialog()
                        val addItems: MutableList<YouxueDetailItemEntity> = ArrayList<YouxueDetailItemEntity>()
                        // An empty next page adds only the type-5 end row and turns load-more off.
                        if (list.isNullOrEmpty()) {
                            activity?.binding?.refreshLayout?.setEnableLoadMore(false)
                            val item = YouxueDetailItemEntity()
                            item.itemType = 5
                            addItems.add(item)
                        } else {
                            page += 1
                            for (entity in list) {
                                val item = YouxueDetailItemEntity()
                                item.itemType = 0 //资料
                                item.materialEntity = entity
                                addItems.add(item)
                            }
                            // Fewer than 5 items is taken as the last page. Example: 3 items
                            // become 3 material rows plus an end row, and load-more is disabled.
                            if (list.size < 5) {
                                val item = YouxueDetailItemEntity()
                                item.itemType = 5 //到底了
                                addItems.add(item)
                                activity?.binding?.refreshLayout?.setEnableLoadMore(false)
                            } else {
                                activity?.binding?.refreshLayout?.setEnableLoadMore(true)
                            }
                        }

                        if (addItems.isNotEmpty()) {
                            try {
                                // The old size is the insertion index, so only the new tail is
                                // announced to the RecyclerView.
                                val countBefore = adapter?.data?.size
                                adapter?.data?.addAll(addItems)
                                adapter?.notifyItemRangeInserted(countBefore!!, addItems.size)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                        // Called on every non-detached result so the load-more spinner stops, even
                        // when no rows were added.
                        activity?.binding?.refreshLayout?.finishLoadMore()
                    }
                }
            })
    }

    // Recomputes the scroll offset from the first child's height once the list was reloaded
    private fun refreshScrollState() {
        // A null offset, or one under 88 dp, leaves scrollOffset and the title as they are.
        // Example: a first row of 2000 px and an offset of 600 give a scrollOffset of 1400.
        val offset = adapter?.getPinTabScreenY()
        if (offset != null) {
            if (offset >= ScreenUtil.dp2px(activity, 88f)) {
                scrollOffset = (layoutManager.getChildAt(0)?.height!! - offset).toFloat()
                titleVisible.set(false)
            }
        }
    }


    private fun bindDetail(entity: YouxueDetailEntity?) {
        // Stored before the null check, so a null result also clears the observable detail.
        detail.set(entity)
        if (entity != null) {
            subscribed.set(entity._subscribed)

            // The bottom bar is shown only when the detail came back null, and hidden when it
            // loaded.
            activity?.binding?.clBottomBar?.visibility = View.GONE

            val items: MutableList<YouxueDetailItemEntity> = mutableListOf<YouxueDetailItemEntity>()
            val item = YouxueDetailItemEntity()
            item.itemType = 1
            item.youxueDetail = entity
            items.add(item)

            // Trailer details get no material rows or paging. Their extra rows are type-3 items,
            // one per attachment whose bizType is 5, after the header.
            if (entity._isTrailer()) {
                //预告没有资料
                activity?.dismissProgressDialog()

                activity?.binding?.refreshLayout?.setEnableLoadMore(false)
                for (attach in entity.attachmentList?: arrayListOf<YXMaterialAttachmentEntity?>()) {
                    if (attach!!.bizType == 5) {
                        val item = YouxueDetailItemEntity()
                        item.itemType = 3
                        item.trailerAttach = attach
                        items.add(item)
                    }
                }
                // Replacing data here leaves exactly the header plus trailer rows, which
                // switchTab's item-count guard later reads.
                adapter?.data = items
            } else {
                val item = YouxueDetailItemEntity()
                // A second fixed row sits at index 1. reloadMaterials keeps indexes 0 and 1 when
                // it swaps in a new first page.
                item.itemType = 2
                items.add(item)
                adapter?.data = items

                //加载资料
                reloadMaterials(scroll = false)
            }
        } else {
            // Without a detail no material fetch follows, so the dialog is closed here.
            activity?.dismissProgressDialog()
            activity?.binding?.clBottomBar?.visibility = View.VISIBLE
        }
    }


    private fun onSubscribeResult(success: Boolean) {
        if (activity != null) {
            if (success) {
                // Only a success flips subscribed. A failure shows a toast and keeps the previous
                // state.
                T.s(R.string.yx_calender_sub_success)
                subscribed.set(true)
            } else {
                T.s(R.string.yx_calender_sub_failed)
            }
        }
    }


    private fun reloadMaterials(scroll: Boolean) {
        // Resetting first means the next load-more asks for page 2 of the newly selected tab.
        page = 1
        model.fetchMaterials(tabIndex.get(), studytourId, page)
            .subscribe(object : ValueObserver<List<YXMaterialEntity?>?>() {
                public override fun onResult(list: List<YXMaterialEntity?>?) {
                    activity?.dismissProgressDialog()
                    if (activity != null) {
                        val addItems: MutableList<YouxueDetailItemEntity> = ArrayList<YouxueDetailItemEntity>()
                        if (list.isNullOrEmpty()) {
                            activity?.binding?.refreshLayout?.setEnableLoadMore(false)
                            val item = YouxueDetailItemEntity()
                            // An empty first page uses row type 4, while an empty later page in
                            // loadMoreMaterials uses type 5.
                            item.itemType = 4
                            addItems.add(item)
                        } else {
                            for (entity in list) {
                                val item = YouxueDetailItemEntity()
                                item.itemType = 0 //资料
                                item.materialEntity = entity
                                addItems.add(item)
                            }

                            if (list.size < 5) {
                                val item = YouxueDetailItemEntity()
                                item.itemType = 5 //到底了
                                addItems.add(item)
                                activity?.binding?.refreshLayout?.setEnableLoadMore(false)
                            } else {
                                activity?.binding?.refreshLayout?.setEnableLoadMore(true)
                            }
                        }

                        if (addItems.isNotEmpty()) {
                            try {
                                // Two rows or fewer means only the header and fixed row exist, so
                                // new rows are appended directly. Otherwise the old tab's rows are
                                // dropped by rebuilding the list from rows 0 and 1 before
                                // appending.
                                if (adapter!!.itemCount <= 2) {
                                    val countBefore = adapter!!.data.size
                                    adapter!!.data.addAll(addItems)
                                    adapter!!.notifyItemRangeInserted(countBefore, addItems.size)
                                } else {
                                    val newItems: MutableList<YouxueDetailItemEntity> =
                                        ArrayList<YouxueDetailItemEntity>()
                                    newItems.add(adapter!!.data[0])
                                    newItems.add(adapter!!.data[1])
                                    adapter!!.data = newItems
                                    val countBefore = adapter!!.data.size
                                    adapter!!.data.addAll(addItems)
                                    adapter!!.notifyItemRangeInserted(countBefore, addItems.size)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }

                        // Set only when a tab switch triggered the reload. The 400 ms delay gives
                        // the new rows time to lay out before refreshScrollState measures them.
                        if (scroll) {
                            activity?.mainHandler?.postDelayed(
                                { refreshScrollState() },
                                400
                            )
                        }
                    }
                }
            })
    }

    /**
     * Shows the dialog itself. Closing it is left to bindDetail, reloadMaterials or the error
     * branch below.
     */
    fun loadDetail() {
        activity?.showLoadingDialog()
        model.fetchDetail(studytourId)
            .subscribe(object : ValueObserver<YouxueDetailEntity?>() {
                public override fun onException(e: Throwable) {
                    super.onException(e)
                    if (activity != null) {
                        activity?.dismissProgressDialog()
                        // The error text is shown as a toast, and no detail is bound on this path.
                        com.bridalix.android.library.kit.util.T.s(e.message)
                    }
                }

                public override fun onResult(entity: YouxueDetailEntity?) {
                    if (activity != null) {
                        bindDetail(entity)
                    }
                }
            })
    }

    fun switchTab(index: Int) {
        // Ignores a repeat tap on the current tab, a missing adapter, and a list with fewer than
        // two rows, such as one holding only the header.
        if (tabIndex.get() == index || adapter == null || adapter!!.itemCount < 2) {
            return
        }

        try {
            // The index must be set before reloadMaterials, because that fetch reads
            // tabIndex.get() for its tab.
            tabIndex.set(index)
            activity?.showLoadingDialog()
            reloadMaterials(scroll = true)
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.youxueDetailBack, R.id.youxueDetailBackWhite -> {
                activity?.onBackPressed()
            }
            R.id.forwardYouxue -> {
                // Each branch passes its own throttle window and key to FastClickJudge. The two
                // tab buttons share the "changeTab" key and the 500 ms window.
                if (FastClickJudge.isFastDoubleClick(1000L, "forward")) {
                    return
                }
                val args = Bundle()
                args.putString("studytourId", studytourId)
                // The dialog gets only the study-tour id. loadData is called right after it is
                // built.
                val dialog = YXForwardDialog(activity, args)
                dialog.loadData()
            }
            R.id.youxuePinTabBrands -> {
                if (FastClickJudge.isFastDoubleClick(500L, "changeTab")) {
                    return
                }
                switchTab(1)
            }
            R.id.youxuePinTabGoods -> {
                if (FastClickJudge.isFastDoubleClick(500L, "changeTab")) {
                    return
                }
                switchTab(0)
            }
            R.id.subscribeYouxue -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return
                }
                val entity = detail.get()
                // Needs both a live activity and a loaded detail. The result returns through
                // onSubscribeResult.
                if (activity != null && entity != null) {
                    val subscriber = YouxueSubscriber(activity!!)
                    subscriber.subscribe(entity) { success -> onSubscribeResult(success) }
                }
            }

            R.id.publishMat -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return
                }
                // Opens the publish route through Rudolph, passing the same studytourId extra.
                Rudolph.builder("akapp://prirofen.com/material_publish")
                    .putExtra("studytourId", studytourId)
                    .build()
                    .open(activity)
            }
            R.id.downloadAllMat -> {
                if (FastClickJudge.isFastDoubleClick()) {
                    return
                }
                // Opens the image route through Rudolph with the same studytourId extra used by
                // the forward and publish actions.
                Rudolph.builder("akapp://prirofen.com/youxue_image_live")
                    .putExtra("studytourId", studytourId)
                    .build()
                    .open(activity)
            }
            else -> {}
        }
    }
}
