/*
 * Shows recommended brands in a four-column grid, eight at a time, with a change button that steps
 * through the pages. getInstance stores the brand list in a companion field shared by all
 * instances. onCreateView then calls initData, which cuts that list into pages with split and
 * shows page 0. Tapping an item child dismisses the dialog, reports the click, opens the item's
 * activity detail and clears the shared list and pages. The back key is consumed, and the dialog
 * dismisses itself whenever the fragment pauses.
 */
package com.prirofen.akapp.business.home.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.altavik.android.rudolph.Rudolph

import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.entity.New4StepBrandBean
import com.prirofen.akapp.business.home.view.adapter.BrandRecommendAdapter
import com.prirofen.akapp.flutter.ActivityDetailInterceptor
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.bridalix.arch.dialog.base.MXDialogFragment
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent

class New3TaskDialog : MXDialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener {
    private var rvRecommendBrand: RecyclerView? = null
    private var recommendAdapter: BrandRecommendAdapter? = null
    /**
     * Pages built from oldList by split; after initData it holds at least one page, because split
     * returns one empty page for an empty list.
     */
    private var groupList: MutableList<MutableList<New4StepBrandBean>> = mutableListOf()
    private var newList: MutableList<New4StepBrandBean> = mutableListOf()

    /**
     * Page size. When the list is longer than this, split pads the last page so every page holds
     * exactly this many items.
     */
    private val subLength = 8
    /**
     * Index of the page shown. onClick increments it and wraps it back to 0 after the last page.
     */
    private var groupIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dialog_new_consumer_task, container, true)
        rvRecommendBrand = view.findViewById(R.id.rv_recommend_brand)
        val tvChange = view.findViewById<View>(R.id.tv_change)
        Rudolph.bind(this)
        tvChange.setOnClickListener(this)
        dialog?.setOnKeyListener(this) // 设置监听实物返回键
        // Must run after rvRecommendBrand is looked up, since initData sets the layout manager and
        // adapter on it.
        initData()
        return view
    }

    private fun initData() {
        // 对一维集合再分组
        groupList = split(oldList, subLength)
        // 集合转化 适配器
        recommendAdapter = BrandRecommendAdapter()
        // 设置布局颁布为 列为4的网格布局
        rvRecommendBrand?.layoutManager = GridLayoutManager(context, 4)
        // 设置适配器
        rvRecommendBrand?.adapter = recommendAdapter
        // 初始化列表数据 [这里只展示处在index为0的分组数据]
        if (groupList.isNotEmpty()) {
            newList = groupList[0]
            recommendAdapter!!.setNewData(newList)
        }
        // lambda 表达式回调方式
        recommendAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            dialog?.dismiss()
            recommendAdapter!!.getItem(position)?.let {
                val activityId = it.activityId

                MXLog.i("NewConsumerTaskDialog", "activityId-->${activityId}")

                // Reports the click with this item's activityId before leaving the dialog.
                btnClickMark(activityId, "品牌LOGO")

                // 跳转对应的页面
                ActivityDetailInterceptor.jumpActivityDetail(
                    context,
                    activityId,
                    businessType = 1
                )

                // 重置状态
                oldList.clear()
                newList.clear()
                groupList.clear()
            }
        }
    }

    /**
     * 实现的 View.OnClickListener 接口回调
     * 点击之后的内容
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_change -> {
                    // 先让下标自增
                    if (++groupIndex <= groupList.size - 1) { // 进来说明 还有剩余数据
                        recommendAdapter!!.setNewData(groupList[groupIndex])
                    } else {
                        groupIndex = 0
                        recommendAdapter!!.setNewData(groupList[groupIndex])
                    }
                    // The change button carries no activity, so an empty id is reported.
                    btnClickMark("", "换一换")
                }
            }
        }
    }

    /**
     * Builds a click event with fixed page and module names and sends it through YiGuanMarksUtil.
     * When the fragment has no context it logs and returns instead, because requireContext would
     * throw.
     */
    private fun btnClickMark(id: String?, btnName: String) {
        if (context == null) {
            MXLog.e("NewConsumerTaskDialog", "context is null")
            return
        }
        val event = BtnClickEvent(requireContext())
        event
            .pageName("首页心仪品牌")
            .btnName(btnName)
            .activityId(id)
            .module("心仪品牌弹层")
        YiGuanMarksUtil.btnClickMark(context, event)
    }

    /**
     * 集合分组方法
     */
    fun split(resList: MutableList<New4StepBrandBean>, subListLength: Int): MutableList<MutableList<New4StepBrandBean>> {
        // Example with 20 items and length 8: pageNo is 2 and lastNo is 4, giving pages [0..7] and
        // [8..15], then [16..19] padded with [0..3]. A list of 8 or fewer items is returned
        // unchanged as the only page.
        val list: MutableList<MutableList<New4StepBrandBean>> = mutableListOf()
        // 获取集合的长度
        val size = resList.size
        // 当长度小于等于分组长度的时候 直接返回
        if (size <= subListLength) {
            list.add(resList)
            return list
        }
        // 24/8 3  Int 类型 不管有多少个余数都取3
        val pageNo = size / subListLength
        // 24%8 0
        val lastNo = size % subListLength
        var i = 0
        while (i < pageNo) {
            // Start index of page i in resList, advanced one item at a time by the inner loop.
            var b = i * subListLength
            // 存储当前组的list
            val subList: MutableList<New4StepBrandBean> = mutableListOf()
            for (j in 0 until subListLength) {
                val obj = resList[b]
                subList.add(obj)
                b++
            }
            // 将当前组的list 加入集合中
            list.add(subList)
            i++
        }
        if (lastNo > 0) {
            val end = resList.size - 1
            // First index of the remainder. With 20 items and a remainder of 4, it is 16.
            val start = end - lastNo + 1
            var b = start
            val subList: MutableList<New4StepBrandBean> = mutableListOf()
            while (b <= end) {
                val obj = resList[b]
                subList.add(obj)
                b++
            }
            // 最后一组不足时 用集合开头的数据补齐 当余数为0时不走
            var index = 0
            // Adds subListLength - lastNo items from the front, 4 in the example. This stays in
            // range because this branch only runs when size exceeds subListLength.
            while (index < subListLength - lastNo) {
                subList.add(resList[index])
                index++
            }
            list.add(subList)
        }
        return list
    }

    companion object {
        /**
         * 旧数据
         */
        private var oldList: MutableList<New4StepBrandBean> = mutableListOf()

        /**
         * Must be called before the view is created, because initData reads the oldList stored
         * here. Each call replaces the list for every instance, and the bundle passed as arguments
         * is empty.
         */
        fun getInstance(brandBeans: MutableList<New4StepBrandBean>): New3TaskDialog {
            oldList = brandBeans
            val bundle = Bundle()
            val newTwoTaskDialog = New3TaskDialog()
            newTwoTaskDialog.setStyle(STYLE_NORMAL, R.style.TranslucentActivityTheme)
            newTwoTaskDialog.arguments = bundle
            return newTwoTaskDialog
        }
    }

    /**
     * Dismisses on every pause, so the dialog does not remain when the user comes back.
     */
    override fun onPause() {
        super.onPause()
        // 当Dialog 挂起时 关闭Dialog
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Returning true for the back key consumes both its down and up events, so back never closes
     * the dialog. Every other key is passed on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // 在Dialog中禁止返回键 只能通过关闭关闭
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
