/*
 * A bottom-sheet dialog for choosing a markup, either a fixed amount or a percentage, from preset
 * grids or typed into input fields on a second tab. Every input path (grid taps, text watchers,
 * focus changes, tab and row clicks) writes the same two fields, markupType (0 fixed, 1
 * percentage) and selectedMarkupValue, so the last interaction wins. On open it restores the saved
 * choice from the app config, selecting a matching preset or filling the custom tab. On confirm it
 * stores the pair back under "key_markup_type" and "key_markup_price", passes it to MarkupCallback
 * and dismisses.
 */
package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.GridViewAdapter
import com.prirofen.akapp.adapter.GridViewAdapter.PriceBean
import com.welrerio.common.App
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.ToastUtils

class ForwardMarkupDialog(// 上下文
    private val context: Context, private val callback: MarkupCallback
) : Dialog(context, R.style.MyDialog), View.OnClickListener, AdapterView.OnItemClickListener,
    View.OnFocusChangeListener {
    /**
     * 0 means fixed amount and 1 means percentage, matching the type saved to config and passed to
     * the callback.
     */
    private var markupType = 0 // 改价类型
    /**
     * Which custom-input mode refreshModeCheckBoxes picks when tab two is opened; only
     * showCustomMarkup changes it from its default 0.
     */
    private var tabIndex = 0

    private var fixedAmountAdapter // 固定金额适配器
            : GridViewAdapter? = null
    private var percentageAdapter // 按比例适配器
            : GridViewAdapter? = null
    /**
     * Preset rows for the two grids; the adapters are built over these same lists, so toggling
     * checked here and notifying the adapter redraws the selection.
     */
    private val fixedPriceList = ArrayList<PriceBean>()
    private val percentagePriceList = ArrayList<PriceBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_forward_markup)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        AppContext.getInstance().ensureInitialized()
        initPriceGrids()
        initListeners()
    }

    /**
     * 初始化价格网格
     */
    private fun initPriceGrids() {
        // 固定金额
        if (fixedPriceList.size == 0) {
            // The lists are filled only while empty, so a second onCreate on the same dialog does
            // not duplicate the presets.
            fixedPriceList.add(PriceBean("不加价", 0, false))
            fixedPriceList.add(PriceBean("+5元", 5, false))
            fixedPriceList.add(PriceBean("+10元", 10, false))
            fixedPriceList.add(PriceBean("+15元", 15, false))
        }
        fixedAmountAdapter = GridViewAdapter(getContext(), fixedPriceList)
        val fixedGrid = findViewById<GridView>(R.id.gridView_fixed_amount)
        fixedGrid?.adapter = fixedAmountAdapter
        // 按比例
        if (percentagePriceList.size == 0) {
            percentagePriceList.add(PriceBean("+10%", 10, false))
            percentagePriceList.add(PriceBean("+20%", 20, false))
            percentagePriceList.add(PriceBean("+30%", 30, false))
            percentagePriceList.add(PriceBean("+50%", 50, false))
        }
        percentageAdapter = GridViewAdapter(getContext(), percentagePriceList)
        val percentageGrid = findViewById<GridView>(R.id.gridView_percentage_markup)
        percentageGrid?.adapter = percentageAdapter
    }

    /**
     * -1 means no choice was made since the dialog opened; confirming then falls back to the saved
     * config values.
     */
    private var selectedMarkupValue = -1
    /**
     * Upper limits enforced by the watchers, which clamp larger input back to these values.
     */
    val maxFixedAmount = 9999
    val maxPercentage = 100

    private val fixedAmountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit of the fixed field switches the mode to fixed, even when the text is being
            // cleared.
            markupType = 0
            if (!s.isNullOrEmpty()) {
                val str: String = s.toString()
                val pri = str.trim().toInt()
                // Clamping calls setText, which fires this watcher again with "9999"; that pass is
                // not above the limit, so it stops, e.g. typing 12000 ends with the field at 9999
                // and the value 9999.
                if (pri > maxFixedAmount) {
                    findViewById<EditText>(R.id.et_fixed_amount).setText(maxFixedAmount.toString())
                    findViewById<EditText>(R.id.et_fixed_amount).setSelection(maxFixedAmount
                        .toString().length
                    )
                    ToastUtils.getInstance().showShort("最大可输入$maxFixedAmount")
                }
                // Reads the field rather than pri, so the clamped value is used when the limit was
                // exceeded.
                val fixed: String =
                    findViewById<EditText>(R.id.et_fixed_amount).getText().toString()
                if (fixed.isNotEmpty()) {
                    selectedMarkupValue = fixed.toInt()
                }
            } else {
                // Clearing the field means a zero markup, not "nothing chosen".
                selectedMarkupValue = 0
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Unchecks every row of one grid; used on the other grid so that only one preset across both
     * grids stays checked.
     */
    private fun resetPriceSelection(
        priceBeans: ArrayList<PriceBean>,
        adapter: GridViewAdapter?
    ) {
        for (priceBean in priceBeans) {
            priceBean.checked = false
        }
        adapter?.notifyDataSetChanged()
    }

    private val percentageWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Mirrors the fixed-amount watcher with mode 1 and the 100 limit, e.g. typing 150
            // leaves the field at 100 and the value 100.
            markupType = 1
            if (!s.isNullOrEmpty()) {
                val str: String = s.toString()
                val pri = str.trim().toInt()
                if (pri > maxPercentage) {
                    findViewById<EditText>(R.id.et_percentage).setText(maxPercentage.toString())
                    findViewById<EditText>(R.id.et_percentage).setSelection(maxPercentage
                        .toString().length
                    )
                    ToastUtils.getInstance().showShort("最大可输入$maxPercentage")
                }
                val fixed: String =
                    findViewById<EditText>(R.id.et_percentage).getText().toString()
                if (fixed.isNotEmpty()) {
                    selectedMarkupValue = fixed.toInt()
                }
            } else {
                selectedMarkupValue = 0
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * 监听器
     */
    private fun initListeners() {
        // Transparent selectors leave the checked state drawn by the adapter as the only
        // highlight.
        findViewById<GridView>(R.id.gridView_fixed_amount).selector = ColorDrawable(Color.TRANSPARENT)
        findViewById<GridView>(R.id.gridView_percentage_markup).selector = ColorDrawable(Color.TRANSPARENT)
        // The dialog opens on the preset tab; showCustomMarkup below may switch it.
        findViewById<LinearLayout>(R.id.ll_customer_markup)?.visibility = View.GONE
        var etLedger = findViewById<EditText>(R.id.et_fixed_amount)
        etLedger?.addTextChangedListener(fixedAmountWatcher)
        etLedger?.onFocusChangeListener = this
        etLedger = findViewById(R.id.et_percentage)
        etLedger?.addTextChangedListener(percentageWatcher)
        etLedger?.onFocusChangeListener = this
        // Watchers are attached before this restore, so filling a field in showCustomMarkup
        // already sets markupType and selectedMarkupValue.
        val markupPrice = App.getAppConfig().get("key_markup_price", 0)
        val markupType = App.getAppConfig().get("key_markup_type", 0)
        // A saved 0 selects the first fixed preset; a negative saved price leaves every preset
        // unchecked.
        if (markupPrice == 0) {
            fixedPriceList[0].checked = true
            fixedAmountAdapter?.notifyDataSetChanged()
        } else if (markupPrice > 0) {
            // A positive price is matched against the preset list of its saved type, e.g. 10 with
            // type 0 checks "+10元", while 7 with type 0 has no match and opens the custom tab with
            // 7.
            if (markupType == 0) {
                var isExist = false
                for (p in fixedPriceList) {
                    if (markupPrice == p.price) {
                        p.checked = true
                        isExist = true
                    } else {
                        p.checked = false
                    }
                }
                fixedAmountAdapter?.notifyDataSetChanged()

                if (!isExist) {
                    showCustomMarkup(findViewById(R.id.et_fixed_amount), markupPrice, 0)
                }
            } else {
                var isExist = false
                for (p in percentagePriceList) {
                    if (markupPrice == p.price) {
                        p.checked = true
                        isExist = true
                    } else {
                        p.checked = false
                    }
                }
                percentageAdapter?.notifyDataSetChanged()

                if (!isExist) {
                    showCustomMarkup(findViewById(R.id.et_percentage), markupPrice, 1)
                }
            }
        }
        setClickListeners()
    }

    /**
     * 刷新改价模式选框
     */
    private fun refreshModeCheckBoxes() {
        // Tab two opens in the mode last set by showCustomMarkup, or fixed amount by default.
        markupType = tabIndex
        if (tabIndex == 1) {
            findViewById<CheckBox>(R.id.cb_fixed_amount)?.isChecked = false
            findViewById<CheckBox>(R.id.cb_percentage)?.isChecked = true
            focusInput(findViewById<EditText>(R.id.et_percentage))
        } else {
            findViewById<CheckBox>(R.id.cb_fixed_amount)?.isChecked = true
            findViewById<CheckBox>(R.id.cb_percentage)?.isChecked = false
            focusInput(findViewById<EditText>(R.id.et_fixed_amount))
        }
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_one)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_two)?.setOnClickListener(this)
        findViewById<GridView>(R.id.gridView_fixed_amount)?.onItemClickListener = this
        findViewById<GridView>(R.id.gridView_percentage_markup)?.onItemClickListener = this
        findViewById<LinearLayout>(R.id.ll_input_fixed_amount)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_input_percentage)?.setOnClickListener(this)

        findViewById<TextView>(R.id.dialog_btn_sure)?.setOnClickListener(this)
    }

    /**
     * 设置选中的
     *
     * @param list 选中的集合
     * @param index 选中的index
     * @param adapter 选中的的适配器
     */
    private fun selectPriceItem(
        list: ArrayList<PriceBean>,
        index: Int,
        adapter: GridViewAdapter?
    ) {
        // Checks exactly one row and unchecks the rest; an out-of-range index leaves all rows
        // unchecked.
        for (i in list.indices) {
            list[i].checked = i == index
        }
        adapter?.notifyDataSetChanged()
    }

    private fun selectFixedAmountMode() {
        markupType = 0
        findViewById<CheckBox>(R.id.cb_fixed_amount)?.isChecked = true
        findViewById<CheckBox>(R.id.cb_percentage)?.isChecked = false
        focusInput(findViewById<EditText>(R.id.et_fixed_amount))
    }

    private fun selectPercentageMode() {
        markupType = 1
        findViewById<CheckBox>(R.id.cb_fixed_amount)?.isChecked = false
        findViewById<CheckBox>(R.id.cb_percentage).isChecked = true
        focusInput(findViewById<EditText>(R.id.et_percentage))
    }

    /**
     * 切换到自定义加价页并填入已保存的数值
     */
    private fun showCustomMarkup(text: EditText?, value: Int, type: Int) {
        // Recording the type here makes a later click on tab two reopen the same mode.
        tabIndex = type
        findViewById<LinearLayout>(R.id.ll_choose_markup)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_customer_markup)?.visibility = View.VISIBLE
        findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.INVISIBLE
        findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(
            R.color.color_999999
        ))
        findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(
            R.color.color_333333
        ))
        // Setting the text fires that field's watcher, which stores the value and mode before the
        // checkboxes are updated.
        text?.setText(value.toString())
        if (type == 0) {
            selectFixedAmountMode()
        } else {
            selectPercentageMode()
        }
    }

    /**
     * 获取焦点
     */
    private fun focusInput(text: EditText) {
        // Making the field focusable first lets requestFocus succeed; the focus change then
        // reaches onFocusChange, which syncs mode and value.
        text.isFocusable = true
        text.isFocusableInTouchMode = true
        text.requestFocus()
        text.findFocus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_close -> {
                dismiss()
            }

            R.id.ll_tab_one -> {
                findViewById<LinearLayout>(R.id.ll_choose_markup)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_customer_markup)?.visibility = View.GONE
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.VISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(
                    R.color.color_333333
                ))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(
                    R.color.color_999999
                ))
                InputMethodUtils.hideSoftInput(
                    context,
                    findViewById<LinearLayout>(R.id.ll_choose_markup)
                )
            }

            R.id.ll_tab_two -> {
                findViewById<LinearLayout>(R.id.ll_choose_markup)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_customer_markup)?.visibility = View.VISIBLE
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.INVISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(
                    R.color.color_999999
                ))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(
                    R.color.color_333333
                ))
                refreshModeCheckBoxes()
            }

            R.id.ll_input_fixed_amount -> selectFixedAmountMode()
            R.id.ll_input_percentage -> selectPercentageMode()
            R.id.dialog_btn_sure -> {
                // With no interaction since opening, the saved pair is reused, e.g. a saved price
                // 5 and type 0 are saved again and passed to the callback as (5, 0).
                if (selectedMarkupValue == -1) {
                    selectedMarkupValue = App.getAppConfig().get("key_markup_price", 0)
                    markupType = App.getAppConfig().get("key_markup_type", 0)
                }
                // The pair is persisted before the callback, so the next dialog restores this
                // choice.
                App.getAppConfig().set("key_markup_type", markupType)
                App.getAppConfig().set("key_markup_price", selectedMarkupValue)
                callback.onMarkupSelected(selectedMarkupValue, markupType)
                dismiss()
            }
        }
    }

    /**
     * hasFocus is not read, so both gaining and losing focus set the mode to the field's own and
     * load its text as the value, an empty field giving 0.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v === findViewById<EditText>(R.id.et_fixed_amount)) {
            markupType = 0
            findViewById<CheckBox>(R.id.cb_fixed_amount).isChecked = true
            findViewById<CheckBox>(R.id.cb_percentage).isChecked = false
            val str: String = findViewById<EditText>(R.id.et_fixed_amount).getText().toString()
            selectedMarkupValue = if (str.isNotEmpty()) {
                str.toInt()
            } else {
                0
            }
        } else if (v === findViewById<EditText>(R.id.et_percentage)) {
            markupType = 1
            findViewById<CheckBox>(R.id.cb_fixed_amount)?.isChecked = false
            findViewById<CheckBox>(R.id.cb_percentage)?.isChecked = true
            val str: String = findViewById<EditText>(R.id.et_percentage).getText().toString()
            selectedMarkupValue = if (str.isNotEmpty()) {
                str.toInt()
            } else {
                0
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent === findViewById<GridView>(R.id.gridView_fixed_amount)) {
            markupType = 0
            fixedPriceList[position].name
            selectedMarkupValue = fixedPriceList[position].price
            // 设置 解决重复选中问题
            resetPriceSelection(percentagePriceList, percentageAdapter)
            selectPriceItem(fixedPriceList, position, fixedAmountAdapter)
        } else if (parent === findViewById<GridView>(R.id.gridView_percentage_markup)) {
            markupType = 1
            percentagePriceList[position].name
            selectedMarkupValue = percentagePriceList[position].price
            //设置 解决重复选中问题
            resetPriceSelection(fixedPriceList, fixedAmountAdapter)
            selectPriceItem(percentagePriceList, position, percentageAdapter)
        }
    }

    /**
     * 设置回调
     */
    interface MarkupCallback {
        /**
         * 回调方法
         *
         * @param price 加的钱数或者比例数值
         * @param type 加的类型
         */
        fun onMarkupSelected(price: Int, type: Int)
    }
}
