/*
 * Shows a bottom-anchored settings sheet that lists RadioSetting items in a vertical RecyclerView,
 * using MultiSettingAdapter, under an optional title, description and confirm text. onCreate binds
 * the views and registers clicks, then initData fills the texts, makes the dialog cancelable, and
 * connects the adapter. Item taps reach the adapter's RadioSettingListener, which forwards them to
 * mMultiSettingListener.onItemClick along with the adapter. The close button and the container
 * both report onConfirm with false, and the confirm button reports it with true. In each case the
 * current mDataList is passed, and the dialog does not dismiss itself on these clicks.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.MultiSettingListener
import com.bridalix.arch.dialog.listener.RadioSettingListener

/**
 * 多选项设置
 */
class MXMultiSettingDialog protected constructor(context: Context) : Dialog(context), View.OnClickListener {

    private var mTitle: String? = null

    private var mDesc: String? = null

    private var mConfirm: String? = null

    private lateinit var mInductionClose: ImageView

    private lateinit var mInductionTitle: TextView

    /**
     * Backing list for the adapter and the list reported to onConfirm; it may be null.
     */
    private var mDataList: List<RadioSetting>? = null

    private lateinit var mInductionDesc: TextView

    private lateinit var mInductionRecycleView: RecyclerView

    private lateinit var mInductionConfirm: TextView

    private lateinit var mInductionCL: ConstraintLayout

    /**
     * Created in initData and passed to onItemClick so the listener can act on the list shown.
     */
    private var multiSettingAdapter: MultiSettingAdapter? = null

    /**
     * Receives both item taps and close or confirm events; when it is null, every tap is ignored.
     */
    private var mMultiSettingListener: MultiSettingListener? = null


    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            // No dim, and the window below is made transparent and full-size, so only the sheet's
            // own views are drawn over the activity.
            lp.dimAmount = 0f
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)    //设置为底部
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化视图
        setContentView(R.layout.mxpd_dialog_radio_setting)

        mInductionClose = findViewById(R.id.radio_setting_close)
        mInductionTitle = findViewById(R.id.radio_setting_title)
        mInductionDesc = findViewById(R.id.radio_setting_desc)
        mInductionRecycleView = findViewById(R.id.radio_setting_recycleView)
        mInductionConfirm = findViewById(R.id.radio_setting_confirm)
        // The views are bound before initData, which writes to them and would throw on an
        // uninitialized lateinit field.
        mInductionCL = findViewById(R.id.radio_setting_cl)

        mInductionClose.setOnClickListener(this)
        mInductionConfirm.setOnClickListener(this)
        mInductionCL.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        if (!mTitle.isNullOrEmpty()) {
            mInductionTitle.text = mTitle
        }
        if (!mDesc.isNullOrEmpty()) {
            mInductionDesc.text = mDesc
        }

        if (!mConfirm.isNullOrEmpty()) {
            mInductionConfirm.text = mConfirm
        }

        // Lets the back key and outside touches dismiss the dialog, separately from the close and
        // container clicks handled in onClick.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The adapter is built from mDataList as it is at onCreate time.
        multiSettingAdapter = MultiSettingAdapter(context, mDataList)
        var lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        mInductionRecycleView.layoutManager = lm
        mInductionRecycleView.adapter = multiSettingAdapter
        multiSettingAdapter?.setRadioSettingListener(object : RadioSettingListener {
            // The isConfirm argument from the adapter is not forwarded; only the item and its
            // position reach the listener.
            override fun onRadioSetting(data: RadioSetting?, position: Int, isConfirm: Boolean) {
                //选中Item事件
                mMultiSettingListener?.onItemClick(data, position, multiSettingAdapter);
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the close button or the container reports false without dismissing, leaving
            // closing to the listener.
            R.id.radio_setting_close, R.id.radio_setting_cl -> {
                //点击浮层事件
                mMultiSettingListener?.onConfirm(mDataList, false, this)
            }
            // Reports true with the same list, so the listener can tell a save from a close.
            R.id.radio_setting_confirm -> {
                //点击保存事件
                mMultiSettingListener?.onConfirm(mDataList, true, this)
            }
        }
    }

}
