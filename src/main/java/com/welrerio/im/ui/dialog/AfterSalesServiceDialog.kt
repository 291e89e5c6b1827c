/*
 * Shows a bottom dialog, two thirds of the screen tall, that pages through after-sales work orders
 * for the order number passed in its arguments. Pull-to-refresh resets to page one and replaces
 * the list, while load-more appends to it. Both go through getOrderData, whose result feeds
 * refreshData, then updateView and progressDismiss. Picking an order dismisses the dialog and,
 * when the host is ChatActivity, hands the order to its presenter to send. Requests are tracked in
 * a shared disposable set that is cleared when the view is destroyed.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.response.smart.ASOrdersRes
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.ui.R
import com.welrerio.im.ui.base.observer.SimpleCallback
import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.order.adapter.ASServiceAdapter
import com.welrerio.im.ui.toast.IMToaster
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping
import com.bridalix.arch.utils.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *    @Description 售后服务工单列表
 */
@Deprecated("")
class AfterSalesServiceDialog: BottomDialog() {
    /**
     * Decides in refreshData whether the next response is appended or replaces the list, and the
     * refresh-layout listener sets it before each request.
     */
    var isLoadMore = false
    val TAG = "AfterSalesServiceDialog"
    /**
     * The next page to request, starting at 1; it advances after every successful response,
     * including a response with an empty list.
     */
    var pageNum = 1

    var order: String = ""

    private val requests = CompositeDisposable()

    override fun getLayoutResId(): Int = R.layout.dialog_after_sales_service_layout

    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Divides before multiplying, so on a 2000 px display the height is 2000 / 3 = 666, times
        // 2 = 1332 px.
        params.height = DisplayUtils.getDisplayHeightPixels(context) / 3 * 2
        return params
    }

    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    override fun setViewStates() {
        initView()
    }

    fun initView() {
        view!!.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        // The adapter must be built before any request is made, because refreshData and updateView
        // read this lateinit field.
        adapter = ASServiceAdapter(object : ASServiceAdapter.OnItemClickListener {
            override fun onItemClick(data: RespAsOrderCardInfo) {
                dismiss()
                if (context is ChatActivity) {
                    (context as ChatActivity).getPresenter().sendServiceOrderDetail(data.toBody())
                }
            }

        })
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                getOrderData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isLoadMore = false
                getOrderData()
            }
        })
        // Without arguments no first load happens, and Bundle.getString returns the empty default
        // when the stored order number is null or absent.
        arguments?.let {
            order = it.getString(ORDER_NO, "")
            getOrderData()
        }

        // Tapping the empty-state text retries with the current page number and load mode.
        view!!.findViewById<TextView>(R.id.tv_no_data).setOnClickListener {
            getOrderData()
        }
    }

    /**
     * 获取售后工单数据
     */
    fun getOrderData() {
        // Asks for ten orders per page for the current user and client channel.
        val parameter = hashMapOf<String, Any>().apply {
            put("twoOrderNo", order)
            put("pageSize", 10)
            put("pageNum", pageNum)
            put("akid", Config.userSettings().imUserId)
            put("webChannel", APIService.getInstance().webChannel)//区分是什么客户端
        }
        val observable = APIService.getInstance().csApi.getASOrders(parameter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(MXNetSimpleMapping())
        observable.subscribe(object : SimpleCallback<ASOrdersRes>() {
            override fun onSubscribe(d: Disposable) {
                requests.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                IMLogger.e(TAG, "load order list failed!!", e)
                IMToaster.showShortAlert(context, e.message)
                updateView()
                progressDismiss()
            }

            override fun onNext(data: ASOrdersRes) {
                super.onNext(data)
                pageNum += 1
                refreshData(data.list as ArrayList<RespAsOrderCardInfo>)
                updateView()
                progressDismiss()
            }
        })
    }

    /**
     * A request still running when the dialog closes is dropped, so its answer finds no view.
     */
    override fun onDestroyView() {
        requests.clear()
        super.onDestroyView()
    }

    private fun progressDismiss() {
        // Both indicators are finished because the same callback path serves both refresh and
        // load-more requests.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }


    fun refreshData(data: ArrayList<RespAsOrderCardInfo>) {
        // An empty page leaves the current rows untouched, even after a refresh.
        if (data.isEmpty()) return
        if (isLoadMore) {
            adapter.addData(data)
        } else {
            adapter.setNewData(data)
        }
    }


    lateinit var adapter: ASServiceAdapter

    fun updateView() {
        // Shows the list when the adapter holds any order, and shows the empty-state text
        // otherwise.
        if (adapter.orders.size > 0) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ORDER_NO = "orderNo"

        /**
         * A null orderNo is stored as null and read back as an empty string in initView.
         */
        fun newInstance(orderNo: String?): AfterSalesServiceDialog {
            val afterSalesServiceDialog = AfterSalesServiceDialog()
            afterSalesServiceDialog.arguments = Bundle().apply {
                putString(ORDER_NO, orderNo)
            }
            return afterSalesServiceDialog
        }
    }
}
