/*
 * Shows the personal page as a refreshable list with a title that fades in as the list scrolls and
 * a header container that appears once the list's header item nears the top. doAfterView builds
 * the view model and wires the listeners, then converts the thresholds from dp to pixels, and
 * starts the first load last. The scroll listener turns summed dy into titleAlpha and the
 * container's visibility. It hands the offset to the view model when that container appears. Bus
 * events, handled on the main thread, open the travel list or reload the data.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableFloat
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.mine.model.YXMaterialListRefreshEvent
import com.prirofen.akapp.business.youxue.mine.model.YXMineTravelSelectEvent
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity
import com.prirofen.akapp.business.youxue.mine.vm.YXMineVM
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxActivityMineBinding
import com.cyvarel.android.library.style.view.state.ObservablePageState
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.widget.StatusBarFillView
import io.reactivex.annotations.NonNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(value = ["/youxue_mine"])
class YXMineActivity : YXBaseBindingActivity<YxActivityMineBinding>() {

    /**
     * Assigned in doAfterView; reading it before then throws, because it is lateinit.
     */
    lateinit var viewModel: YXMineVM

    /**
     * 滚动偏移距离
     */
    var scrollOffset = 0f

    /**
     * 顶部内容区域需要滚动多少距离，Header才会完全展示
     */
    private var headerThreshold = 0f

    /**
     * 滚动到摸个位置的时候，顶部 HeaderContainer 会显示在上面
     */
    var toolbarThreshold = 0
        private set

    var adapter: YXMineListAdapter? = null
        private set

    /**
     * 页面状态
     */
    val pageState: ObservablePageState = ObservablePageState()

    /**
     * Title 透明度
     */
    var titleAlpha: ObservableFloat = ObservableFloat()
        private set

    override fun doAfterView() {
        // Created before initView, which reads viewModel.curChosenTravel and installs listeners
        // that call the view model.
        viewModel = YXMineVM(this, binding)
        binding?.activity = this

        initView()

        headerThreshold = ScreenUtil.dp2px(this, 82).toFloat()
        toolbarThreshold =
            ScreenUtil.dp2px(this, 44) + StatusBarFillView.getStatusBarHeight(activity)

        // Runs last, after the listeners, adapter and thresholds are in place.
        viewModel.resetAndLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarStyle(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_mine)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YXMineTravelSelectEvent?) {
        // Null events are ignored; fromList is true when the material header's arrow posts the
        // event, while this activity's own arrow passes false.
        if (event != null) {
            //打开列表
            viewModel.showTravelList(event.fromList)
        }

    }

    fun onPageRefreshClick(view: View) {
        viewModel.resetAndLoad()
    }

    private fun initView() {
        binding?.backImage?.setOnClickListener{finish()}
        binding?.headerBinding?.arrowView?.setOnClickListener {
            viewModel.showTravelList(false)
        }

        binding?.floatTravelList?.operateListener = (
            object : TravelOperateListener {
                override fun onTravelSelected(data: YXTravelEntity) {
                    viewModel.chooseTravel(data)
                }

                override fun onClose() {
                    // Closing the floating travel list expands the header again.
                    binding?.headerBinding?.setExpanded(true)
                }
            })

        binding?.recyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (binding?.recyclerView != null) {
                    // canScrollVertically(-1) is false only at the top, where the summed offset is
                    // reset to 0.
                    if (!binding!!.recyclerView.canScrollVertically(-1)) {
                        scrollOffset = 0f
                    }
                }
                // With headerThreshold 246px (82dp at density 3), an offset of 123 gives alpha
                // 0.5, 246 or more gives 1, and 0 or less gives 0.
                if (scrollOffset >= headerThreshold) {
                    titleAlpha.set(1f)
                } else if (scrollOffset <= 0) {
                    titleAlpha.set(0f)
                } else {
                    titleAlpha.set(
                        scrollOffset / headerThreshold
                    )
                }
                // Screen Y of the header item from the adapter; -1 is treated as no position,
                // which keeps the container hidden.
                val firstVisibleItemPos: Int = adapter?.getHeaderScreenY() as Int
                val visible: Int? = binding?.headerBinding?.container?.visibility

                binding?.headerBinding?.container?.visibility =
                    if (firstVisibleItemPos != -1 && firstVisibleItemPos <= toolbarThreshold) {
                        // The offset is passed to the view model only when the container switches
                        // from GONE to VISIBLE, which records where it first appeared.
                        if (visible == View.GONE) {
                            viewModel.scrollOffset = scrollOffset
                        }
                        View.VISIBLE
                    } else View.GONE
            }
        })

        //顶部
        binding?.headerBinding?.setTitle(viewModel.curChosenTravel.studyTourTitle)

        //列表
        val linearLayoutManager =
            OffsetLinearLayoutManager(this)
        adapter = YXMineListAdapter(this)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.refreshLayout?.setEnableRefresh(true)

        // Pull-to-refresh reloads from scratch; load-more calls loadMore instead.
        binding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            viewModel.resetAndLoad()
        }
        binding?.refreshLayout?.setOnLoadMoreListener { refreshLayout -> viewModel.loadMore() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@NonNull event: YXMaterialListRefreshEvent) {
        viewModel.resetAndLoad()
    }
}
