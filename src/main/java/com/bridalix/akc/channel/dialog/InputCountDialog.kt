/*
 * Shows a modal dialog where the user types a purchase quantity and reports a clamped number to an
 * InputListener. Callers chain the setters and then call show(). The first show runs onCreate,
 * which inflates the layout, finds the views and fills the field with the current count. While the
 * user types, a TextWatcher recolors the finish label and strips or replaces a leading zero.
 * Finish parses and clamps the text before dismissing, and cancel calls onCancel.
 */
package com.bridalix.akc.channel.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.bridalix.akc.channel.R
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.ColorUtils
import com.bridalix.arch.utils.StringUtils

class InputCountDialog(private val mContext: Context) : Dialog(mContext, R.style.akcfc_input_count_dialog) {
    private var etInputCount: EditText? = null
    private var tvCancel: TextView? = null
    private var tvFinish: TextView? = null
    private var inputEditListener: InputListener? = null
    private val TAG = "DialogInputCount"
    /**
     * The lower bound applied on finish; it also decides whether a leading zero becomes 1 or is
     * dropped.
     */
    private var mMinBuyCount = 0
    /**
     * The upper bound applied on finish; 0 or less means no upper cap.
     */
    private var mMaxBuyCount = 0
    /**
     * Read only once, in initData during the first show, so a value set later does not update the
     * field.
     */
    private var mCurrentCount = 1

    fun setInputEditListener(inputEditListener: InputListener?): InputCountDialog {
        this.inputEditListener = inputEditListener
        return this
    }

    fun setMinCount(minCount: Int): InputCountDialog {
        this.mMinBuyCount = minCount
        return this
    }

    fun setMaxCount(maxCount: Int): InputCountDialog {
        this.mMaxBuyCount = maxCount
        return this
    }

    fun setCurrentCount(currentCount: Int): InputCountDialog {
        this.mCurrentCount = currentCount
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.akcfc_dialog_input_count)
        initView()
        initData()
    }

    private fun initView() {
        etInputCount = findViewById(R.id.et_count_input)
        tvCancel = findViewById(R.id.input_dialog_cancel)
        tvFinish = findViewById(R.id.input_dialog_finish)
        setCanceledOnTouchOutside(false)
    }

    private fun initData() {
        if (etInputCount != null) {
            etInputCount!!.setText(mCurrentCount.toString())
            etInputCount!!.setSelection(etInputCount!!.text.toString().length)
            etInputCount!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Only the label's color follows emptiness; the label stays clickable, and its
                    // handler ignores empty text.
                    if (StringUtils.isEmpty(s.toString())) {
                        MXLog.i(TAG, " inputCount empty ")
                        tvFinish?.setTextColor(ColorUtils.parseColor("#80FF302D", "#FF302D"))
                    } else {
                        tvFinish?.setTextColor(ColorUtils.parseColor("#FF302D", "#FF302D"))
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    val temp = s.toString()
                    // 以0开头时: 最小购买数量不小于1则把首位0改为1, 否则在长度大于1时去掉首位0
                    if (temp.isNotEmpty() && temp.startsWith("0")) {
                        // With a minimum of 1 or more, "05" becomes "15"; the new first character
                        // is no longer 0, so the re-entered call changes nothing.
                        if (mMinBuyCount >= 1) {
                            s.replace(0, 1, "1") // 修改第一位0->1
                        } else if (temp.length > 1) {
                            // Each replace re-enters afterTextChanged, so zeros are stripped one
                            // per call: "007" becomes "07" and then "7", while a lone "0" is left
                            // as it is.
                            s.replace(0, 1, "")
                        }
                    }
                }
            })
        }

        tvFinish?.setOnClickListener {
            val inputContent = inputContent
            // Empty text leaves the dialog open and calls no listener.
            if (!StringUtils.isEmpty(inputContent)) {
                // Starts at the minimum, so text that fails to parse, such as a number beyond Int
                // range, reports the minimum.
                var inputCount = mMinBuyCount
                try {
                    val strTemp = inputContent.trim { it <= ' ' }
                    inputCount = strTemp.toInt()
                } catch (e: Exception) {
                    MXLog.i(TAG, " Integer.parseInt error ..", e)
                }

                // Clamps into range. With min 2 and max 10, input 1 reports 2, 15 reports 10 and 5
                // reports 5; with max 0, input 15 reports 15.
                if (inputCount >= mMinBuyCount) {
                    inputEditListener?.onInputContent(if (mMaxBuyCount > 0 && inputCount > mMaxBuyCount) mMaxBuyCount else inputCount)
                } else {
                    inputEditListener?.onInputContent(mMinBuyCount)
                }

                dismiss()
            }
        }

        tvCancel?.setOnClickListener {
            inputEditListener?.onCancel()
            dismiss()
        }
    }

    private val inputContent: String
        get() = etInputCount?.text?.toString() ?: ""

    override fun show() {
        super.show()
        // Looper.myLooper() must be non-null, so show must run on a thread with a looper. The 200
        // ms delay lets the window be shown before focus and the soft keyboard are requested.
        Handler(Looper.myLooper()!!).postDelayed({ showKeyboard(etInputCount) }, 200)
    }

    private fun showKeyboard(v: EditText?) {
        if (v != null) {
            v.isFocusable = true
            v.isFocusableInTouchMode = true
            v.requestFocus()
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, 0)
        }
    }

    /**
     * Callback for the finish and cancel labels. onCancel has an empty default, so implementers
     * may override only onInputContent.
     */
    interface InputListener {
        fun onInputContent(inputCount: Int)

        fun onCancel() {}
    }

    companion object {
        fun getInstance(context: Context): InputCountDialog {
            return InputCountDialog(context)
        }
    }
}
