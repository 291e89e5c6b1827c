/*
 * Shows a bottom-anchored, full-screen single-choice dialog whose options come from mDataList and
 * are listed in a vertical RecyclerView. initData, run from onCreate, finds the preselected
 * option, then keeps mSelectData and mPosition current through the adapter's callback as the user
 * picks. Tapping close, confirm or the container view reports the current pair to
 * RadioSettingListener, with true only for confirm; no branch dismisses the dialog.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.adapter.RadioSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.RadioSettingListener

/**
 * 类型单选框设置dialog
 */
class MXRadioSettingDialog protected constructor(context: Context) : Dialog(context), View.OnClickListener  {

    private var mTitle: String? = null
    private var mDesc: String? = null
    private var mConfirm: String? = null
    /**
     * Holds the option last marked as selected, with its index in mDataList kept in mPosition;
     * both reach the outer listener only on a click.
     */
    private  var mSelectData : RadioSetting ?= null
    private var mRadioSettingListener: RadioSettingListener? = null
    private var mDataList: MutableList<RadioSetting>? = null
    private var mPosition : Int = 0
    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    private lateinit var mInductionTitle:TextView
    private lateinit var mInductionDesc:TextView
    private lateinit var mInductionRecycleView:RecyclerView
    private lateinit var mInductionConfirm:TextView
    private lateinit var mInductionClose:ImageView
    private lateinit var mInductionCL:ConstraintLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_radio_setting)
        mInductionClose = findViewById(R.id.radio_setting_close)
        mInductionTitle = findViewById(R.id.radio_setting_title)
        mInductionDesc = findViewById(R.id.radio_setting_desc)
        mInductionRecycleView = findViewById(R.id.radio_setting_recycleView)
        mInductionConfirm = findViewById(R.id.radio_setting_confirm)
        mInductionCL = findViewById(R.id.radio_setting_cl)
        mInductionClose.setOnClickListener(this)
        mInductionConfirm.setOnClickListener(this)
        // The container view also takes clicks and is reported the same way as the close button.
        mInductionCL.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        if (!mTitle.isNullOrEmpty()){
            mInductionTitle.text = mTitle
        }
        if (!mDesc.isNullOrEmpty()){
            mInductionDesc.text = mDesc
        }
        if (!mConfirm.isNullOrEmpty()){
            mInductionConfirm.text = mConfirm
        }
        // If several options have isSelect set, the last one wins: with items 1 and 3 marked,
        // mPosition ends as 3. With none marked, mSelectData stays null and mPosition stays 0,
        // which is what close or confirm then report.
        mDataList?.let {list ->
            for (index in list.indices) {
                val data = list[index]
                if (data.isSelect){
                    mSelectData = data
                    mPosition = index
                }
            }
        }


        // Unlike the protocol dialog, back and outside touch may cancel this one, and this class
        // sends nothing to mRadioSettingListener on that path.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val adapter = RadioSettingAdapter(context, mDataList)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mInductionRecycleView.layoutManager = linearLayoutManager
        mInductionRecycleView.adapter = adapter
        // This callback only records the pick; its isConfirm flag is ignored, and the outer
        // listener learns of the choice only from onClick.
        adapter.setRadioSettingListener(object :RadioSettingListener{
            override fun onRadioSetting(data: RadioSetting?, position: Int, isConfirm: Boolean) {
                mSelectData = data
                mPosition = position
            }

        })
    }

    /**
     * Close and the container report false, confirm reports true; with a null listener every click
     * is a no-op.
     */
    override fun onClick(v: View?) {
        when(v?.id){
           R.id.radio_setting_close -> {
               mRadioSettingListener?.onRadioSetting(mSelectData,mPosition,false)
            }
            R.id.radio_setting_confirm -> {
                mRadioSettingListener?.onRadioSetting(mSelectData,mPosition,true)
            }
            R.id.radio_setting_cl -> {
                mRadioSettingListener?.onRadioSetting(mSelectData,mPosition,false)
            }
        }
    }

}
