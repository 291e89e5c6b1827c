/*
 * Shows a centered notice dialog with a line of text and an operate button that closes it. Back
 * and outside touches can also cancel it. setNoticeDesc returns the dialog itself, so a caller can
 * chain it after getInstance. It must come before the first show, because initView copies the text
 * only in onCreate. When the context is a LifecycleOwner, the dialog observes it, and destroying
 * the host dismisses the dialog if it is still visible.
 */
package com.normenia.android.business.xiangdian_live.kit.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.normenia.android.business.xiangdian_live.R

/**
 * 提示对话框
 */
class LiveJoinAnchorNoticeDialog(private val mContext: Context) :
    Dialog(mContext, R.style.live_JoinAnchorDialogStyle), LifecycleObserver {

    private var tvNoticeDesc: TextView? = null
    private var tvNoticeOperate: TextView? = null
    private var noticeDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_dialog_join_anchor_notice)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        // The dialog registers only here, so it joins the host lifecycle only once onCreate has
        // run on the first show.
        registerLifecycle(mContext)
    }

    fun initView() {
        tvNoticeDesc = findViewById<View>(R.id.tv_notice_desc) as TextView?
        tvNoticeOperate = findViewById<View>(R.id.tv_notice_operate) as TextView?
        tvNoticeOperate?.setOnClickListener{
            this@LiveJoinAnchorNoticeDialog.dismiss()
        }
        // With a null description, the text view keeps whatever text the layout gives it.
        if (noticeDesc != null) {
            tvNoticeDesc?.text = noticeDesc
        }
    }

    private fun registerLifecycle(context: Context) {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
    }

    /**
     * Stores the text and returns this dialog so calls can chain; after onCreate has run, a new
     * value no longer reaches the view.
     */
    fun setNoticeDesc(desc: String?): LiveJoinAnchorNoticeDialog {
        noticeDesc = desc
        return this
    }

    companion object {
        fun getInstance(context: Context): LiveJoinAnchorNoticeDialog {
            return LiveJoinAnchorNoticeDialog(context)
        }
    }
}
