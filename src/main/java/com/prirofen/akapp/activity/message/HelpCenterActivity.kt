/*
 * Shows a help-center list screen that fetches its entries from a customer-service endpoint and
 * displays them in a pull-to-refresh list. initView sets up the toolbar, title and page data.
 * initData issues the first request, wires the refresh gesture to repeat it, and attaches the
 * adapter. Each successful, non-empty response replaces both the local list and the adapter
 * contents.
 */
package com.prirofen.akapp.activity.message

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.NewMsgAdapter
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.im.api.IMRequestManager
import com.welrerio.common.http.BaseHttpObserver
import com.welrerio.common.http.ResponseException
import com.welrerio.im.entity.HelpCenter
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*
* 帮助中心页面
* */
@Page(code = "", desc = "", name = "帮助中心")
class HelpCenterActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_help_center
    }

    private val mToolBar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val mTitleTv by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val mRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.help_center_refresh)
    }
    private val mRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.help_center_recycler)
    }

    /**
     * Assigned in initData, and the success callback reads it.
     */
    private lateinit var mAdapter: NewMsgAdapter

    /**
     * Holds the most recent non-empty response and is cleared and refilled on every such success.
     */
    private val mHelpCenterList = ArrayList<HelpCenter>()


    override fun initView() {
        mToolBar.title = ""
        setSupportActionBar(mToolBar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mTitleTv.setText(R.string.help_center)
        val data = PageData(this)
        data.pageName = "帮助中心"
        setPageData(data)
    }

    override fun initData() {
        //获取帮助中心列表
        requestHelpCenterList()

        mRecyclerView.layoutManager = LinearLayoutManager(this)

        // Pulling down repeats the same full-list request. Load-more is off because one call
        // returns the whole list.
        mRefreshLayout.setOnRefreshListener {
            requestHelpCenterList()
        }
        mRefreshLayout.setEnableLoadMore(false)

        mAdapter = NewMsgAdapter(this)
        mRecyclerView.adapter = mAdapter
    }

    /*
     * 获取帮助中心列表
     * */
    private fun requestHelpCenterList() {
        // The gateway base address comes first, followed by a fixed service path.
        val url = MXGatewayRouter.get().zuul + "/akucun-custservice/custservice/v1.0/supportcenter/list"
        IMRequestManager.getInstance().imApiWrapper.getCustomService(url)
            .subscribe(object : BaseHttpObserver<List<HelpCenter>>() {
                override fun onSuccess(data: List<HelpCenter>) {
                    // The refresh indicator is stopped on both success and failure, so the spinner
                    // never stays visible.
                    mRefreshLayout.finishRefresh()
                    // An empty response keeps the current rows. For example, if three entries are
                    // shown and a refresh returns zero, the three remain.
                    if (data.isNotEmpty()) {
                        //判断mHelpCenterList是否需要清空?
                        mHelpCenterList.clear()
                        mHelpCenterList.addAll(data)

                        // The adapter is emptied before refilling, so repeated refreshes do not
                        // duplicate rows.
                        mAdapter.clear()
                        mAdapter.addAll(mHelpCenterList)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                // The base observer's failure handling runs first, and then the refresh indicator
                // is stopped.
                override fun onFailed(exception: ResponseException?) {
                    super.onFailed(exception)
                    mRefreshLayout.finishRefresh()
                }
            })
    }

}
