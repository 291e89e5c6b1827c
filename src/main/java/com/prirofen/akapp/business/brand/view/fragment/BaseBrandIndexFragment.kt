/*
 * Shows a vertical list of brand or live entries grouped by category, with a horizontal strip of
 * label chips kept in step with it. loadData stores its arguments and asks the presenter for data,
 * and showBrandList turns the grouped response into one flat list and a fresh set of chips.
 * Tapping a chip scrolls the list to that category's first entry, and scrolling selects the chip
 * matching the first visible entry. The isLabelScrolling flag stops that scroll sync once, right
 * after a chip tap. Subclasses supply getPageType2, and a bundle page type of 0 turns on
 * pull-to-refresh and the go-to-top button.
 */
package com.prirofen.akapp.business.brand.view.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.PinpaiActivityRouter
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.api.entity.BrandIndexTime
import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.base.BaseFragment
import com.prirofen.akapp.business.brand.adapter.BrandIndexAdapter
import com.prirofen.akapp.business.brand.adapter.BrandIndexLabelAdapter
import com.prirofen.akapp.business.brand.model.BrandIndexLive
import com.prirofen.akapp.business.brand.presenter.BrandIndexPresenterImpl
import com.prirofen.akapp.business.brand.view.BrandIndexActivity
import com.prirofen.akapp.business.brand.view.BrandIndexLiveCountListener
import com.prirofen.akapp.business.brand.view.BrandIndexView
import com.prirofen.akapp.business.live.model.LiveModel
import com.prirofen.akapp.utils.ClipboardUtils
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.welrerio.common.config.AppConfig
import com.google.gson.JsonObject
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * @description 品牌列表Fragment基类
 */
abstract class BaseBrandIndexFragment : BaseFragment(), BrandIndexView {
    /**
     * The presenter is built with this fragment as its BrandIndexView, so the data it loads comes
     * back through the overrides below.
     */
    private val presenter: BrandIndexPresenterImpl = BrandIndexPresenterImpl(this)
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var brandRecycleView: RecyclerView
    lateinit var timeRecycleView: RecyclerView
    lateinit var goToTopView: ImageView
    lateinit var hideTipsView: TextView
    lateinit var linearLayoutManager: LinearLayoutManager
    var countListener: BrandIndexLiveCountListener? = null
        private set

    var adapter: BrandIndexAdapter? = null //直播列表adapter
        private set
    var labelAdapter: BrandIndexLabelAdapter? = null//分类列表adapter
        private set
    var pageType: Int = 0
        private set

    /**
     * 获取页面类型
     */
    abstract fun getPageType2(): Int

    /**
     * Set just before a chip tap scrolls the list, so the next onScrolled does not reselect a chip
     * from the first visible row; it is cleared at the end of every page type 0 scroll callback.
     */
    var isLabelScrolling = false
    /**
     * mId, searchText and resetScroll hold the last values passed to loadData, so pull-to-refresh
     * can repeat the same request.
     */
    var mId: String = ""
        private set
    var searchText: String = ""
        private set
    var resetScroll: Boolean = true //是否需要滚动到顶部
        private set
    /**
     * Cleared and refilled by every showBrandList; if it is still empty when data arrives, the
     * list is first scrolled to offset zero.
     */
    private val liveList = ArrayList<LiveInfo>() //直播列表数据
    override fun getLayoutId(): Int {
        return R.layout.fragment_brand_index
    }

    open override fun initView(root: View) {
        super.initView(root)
        refreshLayout = root.findViewById(R.id.refresh) as SwipeRefreshLayout
        goToTopView = root.findViewById(R.id.live_go_to_top) as ImageView
        brandRecycleView = root.findViewById(R.id.brand_recycleview) as RecyclerView
        timeRecycleView = root.findViewById(R.id.time_recycleView) as RecyclerView
        hideTipsView = root.findViewById(R.id.hide_tips) as TextView
        // Going to the top also selects the first chip, because the first row belongs to the first
        // category.
        goToTopView.setOnClickListener { v ->
            brandRecycleView.scrollToPosition(0)
            selectTimeLabel(0)
        }
        val bundle = arguments
        // Page type 0 is the full list with refresh and go-to-top; any other value hides both, and
        // scrolling then dismisses the keyboard instead.
        pageType = bundle?.get("BUNDLE_KEY_PAGE_TYPE") as Int
        if (pageType == 0) {
            refreshLayout.isEnabled = true
            // A refresh repeats the last request with moreData false.
            refreshLayout.setOnRefreshListener { loadData(mId, searchText, resetScroll, false) }
        } else {
            refreshLayout.isEnabled = false
            goToTopView.visibility = View.GONE
        }
        // The hide tip is visible only when the subclass page type is 3 and the bundle page type
        // is 0.
        if (getPageType2() == 3 && pageType == 0) {
            hideTipsView.visibility = View.VISIBLE
        } else {
            hideTipsView.visibility = View.GONE
        }
        linearLayoutManager = LinearLayoutManager(context)
        brandRecycleView.layoutManager = linearLayoutManager
        adapter = BrandIndexAdapter(pageType, getPageType2())
        brandRecycleView.adapter = adapter
        var emptyView: View? = null
        // The empty view differs between the full list and the other page types.
        emptyView = if (pageType == 0) {
            View.inflate(hostActivity, R.layout.brandindex_empty_live, null)
        } else {
            View.inflate(hostActivity, R.layout.brandindex_search_empty_live, null)
        }
        adapter!!.setEmptyView(emptyView)
        // One listener serves three child views; it picks the action by view id, and any exception
        // is printed rather than thrown.
        adapter!!.setOnItemChildClickListener({ mAdapter, view, position ->
            try {
                val info = mAdapter.getItem(position) as LiveInfo
                when (view.id) {
                    R.id.brand_index_live -> {
                        openLive(info)
                        //点击埋点
                        val liveid = info.liveid
                        trackBrandClick(liveid)
                    }
                    R.id.brand_hide_live -> {
                        //隐藏状态 0显示 1隐藏
                        val showStatus = if (info.isHideLive == 1) 0 else 1
                        hideLive(info, showStatus, position)
                    }
                    R.id.brand_copy -> {
                        //复制预告文案
                        ClipboardUtils.get().setPrimaryClip("")
                        val copyForeshowText = info.copyForeshowText
                        ClipboardUtils.get().setPrimaryClip(copyForeshowText)
                        ToastUtils.getInstance().showShort("预告活动已复制到剪贴板,可直接去粘贴")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })

        // Chips are spaced by an 8dp white divider, which is also drawn after the last chip.
        val labelDecoration = DividerDecoration(
                ContextCompat.getColor(context, R.color.white),
                DisplayUtils.dp2px(context, 8f), 0, 0)
        labelDecoration.setDrawLastItem(true)
        val ll2 = LinearLayoutManager(context)
        ll2.orientation = LinearLayoutManager.HORIZONTAL
        timeRecycleView.layoutManager = ll2
        labelAdapter = BrandIndexLabelAdapter()
        timeRecycleView.adapter = labelAdapter
        // The decoration is added only while none exists, so running initView again on the same
        // view does not stack spacing.
        if (timeRecycleView.itemDecorationCount == 0) {
            timeRecycleView.addItemDecoration(labelDecoration)
        }
        // After selecting and logging the tapped chip, this finds the list row whose category name
        // matches the chip text and scrolls it to the top.
        labelAdapter!!.setOnItemChildClickListener { mAdapter, view, position ->
            val item = selectTimeLabel(position)
            val timeLabel = item.time
            setSelectedLabel(timeLabel)
            val yiGuanImpression = Mark.get()
            val event = BtnClickEvent(this@BaseBrandIndexFragment)
            event.module("二级tab列表")
            event.btnName = "分类列表tab"
            event.btnText(item.time)
            yiGuanImpression.track(context, event)
            val bannerList = adapter?.data
            if (bannerList != null) {
                // The loop stops at the first match, so it reaches the start of the group; in page
                // type 0 every row of a group carries the name, while other page types set it only
                // on the first row.
                for (k in bannerList.indices) {
                    val info = bannerList[k] as LiveInfo
                    val CategoryName = info.categoryName
                    if (!StringUtils.isEmpty(CategoryName) && item.time == CategoryName) {
                        isLabelScrolling = true
                        linearLayoutManager.scrollToPositionWithOffset(k, 0)
                        break
                    }
                }
            }
        }

        brandRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (pageType == 0) {
                    val firstPostion = linearLayoutManager
                            .findFirstVisibleItemPosition()
                    // The button appears once the first visible position is 11 or more, and it
                    // hides again at 10 or less.
                    if (firstPostion > 10) {
                        //越过10条才显示
                        goToTopView.visibility = View.VISIBLE
                    } else {
                        goToTopView.visibility = View.GONE
                    }
                    val liveList = adapter?.data
                    // The chip sync is skipped for a scroll started by a chip tap.
                    if (liveList != null && liveList.size > 0 && !isLabelScrolling) {
                        val infoLive = adapter?.getItem(firstPostion)
                        if (infoLive != null) {
                            val labelList = labelAdapter!!.data
                            if (!labelList.isEmpty()) {
                                // The loop does not break, so if two chips share the same text,
                                // the last one is selected.
                                for (k in labelList.indices) {
                                    val info = labelList[k] as BrandIndexTime
                                    val CategoryName = infoLive.categoryName
                                    if (info.time == CategoryName) {
                                        selectTimeLabel(k)
                                    }
                                }
                            }
                        }
                    }
                    isLabelScrolling = false
                } else {
                    // Outside page type 0, the keyboard is hidden when the scroll step changes
                    // sharply; for example, lastDy 2 followed by dy 10 gives 8, which is more than
                    // 5.
                    if (Math.abs(lastDy - Math.abs(dy)) > 5)
                        InputMethodUtils.hideSoftInput(context, recyclerView)
                }
                // The absolute step is stored so the next callback can compare against it.
                lastDy = Math.abs(dy)
            }
        })
    }

    /**
     * 打开活动详情页
     */
    private fun openLive(info: LiveInfo?) {
        // A null entry or one with zero or fewer online products shows a toast and does not open
        // the detail page; the toast is skipped while the host activity is finishing.
        if (info == null || info.onlineProductCount <= 0) {
            if (!hostActivity!!.isFinishing) {
                ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~")
            }
            return
        }
        // The detail page is opened through the router, with the entry's liveid as its id.
        val bundle = PinpaiActivityRouter.newBuilder()
        bundle.setId(info.liveid)
        bundle.build().start(this@BaseBrandIndexFragment)
    }

    /**
     * 品牌点击埋点
     */
    private fun trackBrandClick(liveId: String) {
        // Logs a click with mId as page_id, the selected chip text as the tab name, and resource
        // type "预告" when getPageType2 is 1, otherwise "热播"; failures are only printed.
        try {
            //点击埋点
            val event = ResourceClickEvent(context!!)
            event.attach(mapOf("page_id" to mId))
            event.module = "品牌列表"
            if (labelAdapter != null) {
                val time = labelAdapter!!.getSelectedTime()
                event.tabName = time?.time
            }
            event.btnName = "品牌点击"
            event.resourceType = if (getPageType2() == 1) "预告" else "热播"
            event.resourceId = liveId
            YiGuanMarksUtil.resourceMark(context, event)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 标签选中
     */
    private fun selectTimeLabel(i: Int): BrandIndexTime {
        // Clears every chip's selection, then selects index i and refreshes the strip, so exactly
        // one chip ends selected; i must be a valid index into the chip list.
        val brandList = labelAdapter!!.data ?: throw NullPointerException()
        for (j in brandList.indices) {
            val item = brandList[j] as BrandIndexTime
            item.isSelect = false
        }
        val time = brandList[i] as BrandIndexTime
        time.isSelect = true
        labelAdapter!!.notifyDataSetChanged()
        return time
    }

    /**
     * 判断标签数据是否相同
     *
     * @return true:一致
     */
    private fun isSameLabelList(labelList: List<String>): Boolean {
        // Returns true only when both lists are non-empty, the same size, and match text for text
        // in order; for example, chips a,b against ["a","b"] return true at the last index, while
        // an empty list returns false.
        val timeList = labelAdapter!!.data ?: throw NullPointerException()
        if (labelList.isEmpty() || timeList.isEmpty()) {
            return false
        }
        if (labelList.size != timeList.size) return false
        for (k in timeList.indices) {
            val item = timeList[k] as BrandIndexTime
            val label = labelList[k]
            if (item.time == label && k == timeList.size - 1) {
                return true
            } else if (item.time == label) {
                continue
            }
            return false
        }
        return false
    }

    fun setSelectedLabel(selectedLabel: String) {

    }

    /**
     * 隐藏或显示直播
     *
     * @param info       直播信息
     * @param hideStatus 隐藏状态 0显示 1隐藏
     * @param position   列表位置
     */
    fun hideLive(info: LiveInfo?, hideStatus: Int, position: Int) {

        if (info != null) {
            val LiveId = info.liveid
            if (LiveId != null) {
                // Sends the new hide state for this entry; on failure only the error message is
                // shown.
                LiveModel.get().updateHideStatus(LiveId, hideStatus).subscribe(object : AKCNetObserver<JsonObject>() {
                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort(e.message)
                    }

                    override fun onSuccess(json: JsonObject?) {
                        try {
                            // Showing an entry posts the page type paired with -1, and hiding it
                            // posts the page type paired with 1, on the count refresh event.
                            if (hideStatus == 0) {
                                ToastUtils.getInstance().showShort("取消成功，活动在店铺中可见")
                                EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_BRAND_INDEX_COUNT", Pair(getPageType2(), -1)))
                            } else {
                                ToastUtils.getInstance().showShort("隐藏成功，活动已移出店铺")
                                EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_BRAND_INDEX_COUNT", Pair(getPageType2(), 1)))
                            }
                            // The local entry is updated only after the server confirms the
                            // change.
                            info.isHideLive = hideStatus
                            //移除item,更新分类
                            if (getPageType2() == 3) {
                                val object1 = adapter?.getItem(position)
                                //标签
                                if (!StringUtils.isEmpty(object1?.labelName)) {
                                    if (adapter?.data!!.size > position + 1) {
                                        val o2 = adapter?.getItem(position + 1)
                                        if (object1?.labelName == o2?.backLabelName && o2 != null) {
                                            o2.labelName = o2.backLabelName
                                        }
                                    }
                                }
                                //分类
                                if (!StringUtils.isEmpty(object1?.categoryName)) {
                                    if (adapter?.data!!.size > position + 1) {
                                        val o2 = adapter?.getItem(position + 1)
                                        if (object1?.categoryName == o2?.backCategoryName && o2 != null) {
                                            o2.categoryName = o2.backCategoryName
                                        }
                                    }
                                }
                                // Removal happens only when position is still inside the list.
                                if (adapter?.data != null) {
                                    if (adapter?.data!!.size > position) {
                                        adapter?.remove(position)
                                    }
                                }
                            }
                            adapter?.notifyDataSetChanged()
                            // The chip strip is hidden once no rows remain.
                            if (adapter?.data!!.size == 0) {
                                timeRecycleView.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
            }
        }
    }

    /**
     * @param brandIndexLive 品牌馆首页直播列表对象
     */
    override fun showBrandList(brandIndexLive: BrandIndexLive, isSameTab: Boolean) {
        // Banner resources are passed on only when the host is a BrandIndexActivity.
        if (hostActivity is BrandIndexActivity) {
            (hostActivity as? BrandIndexActivity)?.let {
                it.initBannerView(brandIndexLive.brandWallResources)
            }
        }
        val listLive = ArrayList<LiveInfo>()
        var labelName: String?
        //品牌馆直播列表
        if (brandIndexLive.list != null && brandIndexLive.list.size > 0) {
            if (liveList.size == 0) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
            }
            for (i in brandIndexLive.list.indices) {
                val brandList = brandIndexLive.list[i].brandList
                labelName = brandIndexLive.list[i].labelName
                // Only groups that have rows and a label name are tagged; groups without a label
                // are still appended below, untagged.
                if (brandList != null && brandList.size > 0 && !StringUtils.isEmpty(labelName)) {
                    //分类标签
                    if (pageType == 0) {
                        for (info in brandList) {
                            info.categoryName = labelName
                        }
                    } else {
                        brandList[0].categoryName = labelName
                    }
                    // Every row keeps the first row's label and the group's category as backups,
                    // which hideLive uses to restore a heading.
                    val backLabelName = brandList[0].labelName

                    for (j in brandList.indices) {
                        //备份标签名称
                        brandList[j].backLabelName = backLabelName
                        //备份分类名称
                        brandList[j].backCategoryName = labelName
                    }
                }
                if (brandList != null) {
                    listLive.addAll(brandList)
                }
            }
        }
        liveList.clear()
        liveList.addAll(listLive)
        // New data is set only when the adapter is empty; otherwise it is only notified of
        // changes.
        if (adapter!!.data == null || adapter!!.data!!.size == 0) {
            adapter!!.setNewData(liveList)
        } else {
            adapter!!.notifyDataSetChanged()
        }

        //标签列表
        val labelList = ArrayList<BrandIndexTime>()
        if (brandIndexLive.labelList != null && brandIndexLive.labelList.size > 0) {
            timeRecycleView.visibility = View.VISIBLE
            for (j in brandIndexLive.labelList.indices) {
                val info = BrandIndexTime()
                // The first chip starts selected.
                info.isSelect = j == 0
                info.time = brandIndexLive.labelList[j]
                labelList.add(info)
            }
        } else {
            timeRecycleView.visibility = View.GONE
        }
        // Chips are replaced when the strip is empty, when the tab changed, or when the label
        // texts differ; otherwise the existing chips and their selection are kept, and the newly
        // built list is discarded.
        if (labelAdapter!!.data == null || labelAdapter!!.data!!.size == 0 || !isSameTab || !isSameLabelList(brandIndexLive.labelList)) {
            labelAdapter!!.setNewData(labelList)
        } else {
            labelAdapter!!.notifyDataSetChanged()
        }
        if (resetScroll) {
            //设置滚动到顶部
            brandRecycleView.scrollToPosition(0)
        }
    }

    /**
     * 获取数据
     */
    open fun loadData(mId: String, searchText: String, resetScroll: Boolean, moreData: Boolean) {
        // These arguments are stored before the request so that pull-to-refresh can repeat it.
        this.mId = mId
        this.searchText = searchText
        this.resetScroll = resetScroll
        presenter.loadBrandIndex(context, resetScroll, getPageType2(), this.mId, this.searchText, moreData)
    }

    /**
     * 设置listener
     */
    fun setCountListenerValue(listener: BrandIndexLiveCountListener) {
        countListener = listener
    }

    /**
     * Exceptions are printed, not thrown, for example an UninitializedPropertyAccessException if
     * this runs before initView has set refreshLayout.
     */
    override fun setRefresh(refreshing: Boolean) {
        try {
            refreshLayout.setRefreshing(refreshing)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
