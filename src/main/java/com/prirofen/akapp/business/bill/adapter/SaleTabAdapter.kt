/*
 * Binds each bill sale tab into a row item, showing its name, then either a value or a settlement
 * percentage with a progress bar, and sizes the item to fit. For each bound tab, convert first
 * picks a base width: the screen width less 99 dp, shared among at most four items. After layout,
 * it widens the item if the value text measures wider. Each final width is also stored in
 * sortParam under the tab type, so sortTabParams holds the last width bound for each type. The two
 * settled types get a question icon, and tapping the name opens a prompt dialog with the content
 * text.
 */
package com.prirofen.akapp.business.bill.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.handleProgress
import com.prirofen.akapp.setCompoundDrawables
import com.prirofen.akapp.R
import com.prirofen.akapp.business.bill.entity.BillSaleTab
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.dialog.PromptDialog
import com.prirofen.lib.ui.tools.OnSingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StringUtils

class SaleTabAdapter(data: List<BillSaleTab>) : BaseQuickAdapter<BillSaleTab, BaseViewHolder>(R.layout.rv_item_bill_sale_tab, data) {
    /**
     * Maps tab type to the item width last set for it; a later bind of the same type replaces the
     * earlier value.
     */
    private var sortParam = HashMap<String, Int?>()
    /**
     * Body text of the prompt dialog, shared by both settled tab types.
     */
    val content = "已结算：该日期下产生的预估收入内的已结算金额；\n        \n结算进度：结算进度=已结算/赚*100%；\n0%-则表示为该笔佣金暂未开始结算；\n100%-则表示为该笔佣金已全部完成结算；\n“——”-则表示当日/月无销售业绩，无佣金；\n\nps：已结算金额于每日凌晨统一更新。"

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, tab: BillSaleTab) {
        val rl_content = helper.itemView
        val tv_bill_tab_name = helper.getView<TextView>(R.id.tv_bill_tab_name)
        val tv_bill_tab_value = helper.getView<TextView>(R.id.tv_bill_tab_value)
        val tv_bill_tab_progress_value = helper.getView<TextView>(R.id.tv_bill_tab_progress_value)
        val pb_bill_settled_progress = helper.getView<ProgressBar>(R.id.pb_bill_settled_progress) //进度条
        var tabsWidth: Int
        // Reset on every bind because view holders are reused; only the progress branch turns the
        // bar back on.
        pb_bill_settled_progress.visibility = View.GONE //默认不显示
        // Only these two types get the icon, matching the two types whose tap opens a dialog.
        if (tab.tabType == "BILL_TYPE_SETTLED" || tab.tabType == "BILL_TYPE_SETTLED_PROGRESS") {
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_gray_question)
            tv_bill_tab_name.setCompoundDrawables(drawable!!, 2, SizeUtils.dp2px(3f))
        } else {
            // Clears any icon left from an earlier bind of this reused view.
            tv_bill_tab_name.setCompoundDrawables(null, null, null, null)
        }
        // Every tab gets this listener, but for any other type a tap does nothing.
        tv_bill_tab_name.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (tab.tabType == "BILL_TYPE_SETTLED") {
                    val dialog = PromptDialog.getInstance("", content, "我知道了", R.color.color_ff3037, true, false)
                    dialog.setOnConfirmListener { dialog.dismiss() }
                    if (mContext is FragmentActivity) {
                        // Without a FragmentActivity context the dialog is built but never shown.
                        dialog.show((mContext as FragmentActivity).supportFragmentManager, "1")
                    }
                } else if (tab.tabType == "BILL_TYPE_SETTLED_PROGRESS") {
                    val dialog = PromptDialog.getInstance("", content, "我知道了", R.color.color_ff3037, true, false)
                    dialog.setOnConfirmListener { dialog.dismiss() }
                    if (mContext is FragmentActivity) {
                        dialog.show((mContext as FragmentActivity).supportFragmentManager, "2")
                    }
                }
            }
        })
        // With four or fewer items they share the space evenly; with more, each takes a quarter.
        // Example: if the screen is 1080 px and dp2px(99f) is 297 px, three items get 783 / 3 =
        // 261 px each and six items get 783 / 4 = 195 px each.
        if (itemCount <= 4) {
            tabsWidth = (DisplayUtils.getWidth() - SizeUtils.dp2px(99f)) / itemCount
        } else {
            tabsWidth = (DisplayUtils.getWidth() - SizeUtils.dp2px(99f)) / 4
        }
        tv_bill_tab_name.text = tab.tabName
        when (tab.tabType) {
            "BILL_TYPE_SETTLED_PROGRESS" -> {
                tv_bill_tab_progress_value.visibility = View.VISIBLE
                tv_bill_tab_value.visibility = View.GONE
                // "-1" means no sales that day or month and shows a dash. "100" skips
                // handleProgress and sets the bar directly. A null or empty value also shows a
                // dash. A non-numeric value throws inside the try, is logged, and leaves the bar
                // hidden.
                if (!StringUtils.isEmpty(tab.tabValue) && tab.tabValue != "-1" && tab.tabValue != "100") {
                    tv_bill_tab_progress_value.text = tab.tabValue + "%"
                    try {
                        pb_bill_settled_progress.progress = handleProgress(tab.tabValue!!.toInt())
                        pb_bill_settled_progress.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        AKLog.e("SaleTabAdapter", e)
                    }
                } else if (StringUtils.isEmpty(tab.tabValue) || tab.tabValue == "-1") {
                    tv_bill_tab_progress_value.text = "——"
                } else {
                    tv_bill_tab_progress_value.text = tab.tabValue + "%"
                    pb_bill_settled_progress.progress = tab.tabValue!!.toInt()
                    pb_bill_settled_progress.visibility = View.VISIBLE
                }
            }
            else -> {
                tv_bill_tab_value.visibility = View.VISIBLE
                tv_bill_tab_progress_value.visibility = View.GONE
                // Every non-progress type shows a dash for a null or empty value and the raw
                // string otherwise.
                if (StringUtils.isEmpty(tab.tabValue)) {
                    tv_bill_tab_value.text = "——"
                } else {
                    tv_bill_tab_value.text = tab.tabValue
                }
            }
        }
        // Runs once after layout so the text is measured with the view's real paint. The tab
        // widens when the value text would not fit.
        tv_bill_tab_value.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener { override fun onGlobalLayout() {
            // Each bind adds a fresh listener, so removing it here keeps listeners from piling up
            // across binds.
            tv_bill_tab_value.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val tvPaint = tv_bill_tab_value.paint
            tvPaint.textSize = tv_bill_tab_value.textSize.toFloat()
            val textViewWidth = tvPaint.measureText(tv_bill_tab_value.text.toString()).toInt()
            var flag = false
            if (textViewWidth > tabsWidth) //文本宽度超过tab宽度时以文本宽度为准
            {
                // tabsWidth is the local captured from convert, so this change affects only this
                // bind's item.
                tabsWidth = textViewWidth
                flag = true
            }

            //设置TabItemView的宽度
            val layoutParams = rl_content.layoutParams
            // The base width is kept only with three or fewer items and text that fits; otherwise
            // 10 dp is added. Continuing the example, 300 px of text in a 261 px tab sets the
            // width to 300 plus dp2px(10f).
            if (itemCount <= 3 && !flag) {
                setSortTabWidth(tab.tabType, tabsWidth)
                layoutParams.width = tabsWidth
            } else {
                setSortTabWidth(tab.tabType, tabsWidth + SizeUtils.dp2px(10f))
                layoutParams.width = tabsWidth + SizeUtils.dp2px(10f)
            }
            rl_content.layoutParams = layoutParams
        } })
    }

    /**
     * Stores calWidth under type whether or not the key exists, overwriting any earlier width; a
     * null type throws at the !! check.
     */
    private fun setSortTabWidth(type: String?, calWidth: Int) {
        if (sortParam.containsKey(type!!)) {
            sortParam[type] = calWidth
        } else {
            sortParam[type] = calWidth
        }
    }

    /**
     * Returns the same map, not a copy, so callers see widths that later layouts add.
     */
    val sortTabParams: HashMap<String, Int?>
        get() = sortParam
}
