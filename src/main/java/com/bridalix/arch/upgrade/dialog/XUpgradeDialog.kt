/*
 * Shows a non-cancelable prompt offering an app update, filled from an optional update record
 * passed in at construction. onCreate inflates the layout and wires the buttons through initView,
 * and onStart then sizes the window to full width and centers it. Declining reports false to the
 * callback and closes the prompt. Accepting shows a progress dialog built from the same record and
 * callback, reports true, then closes the prompt.
 */
package com.bridalix.arch.upgrade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bridalix.arch.upgrade.R
import com.bridalix.arch.upgrade.entity.VersionUpdateResult
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.utils.DeviceUtils

class XUpgradeDialog(context: Context, private val mVersionUpdateBean: VersionUpdateResult.VersionUpdateBean?, private var mCallback: ResultCallback?)
    : Dialog(context, R.style.DialogFullScreen) {

    private var mContext = context
    /**
     * These copies of the record stay null, and isForce stays false, when no record was given.
     */
    private var destVersion: String? = null
    private var updateMsg: String? = null
    private var mDownLoadUrl: String? = null
    private var mDefaultUrl: String? = null
    private var mAppId: String? = null
    private var mChannelId: String? = null
    private var mChannelName: String? = null
    /**
     * When true, the decline button is hidden, so accepting is the only way to leave the prompt.
     */
    private var isForce: Boolean = false
    private var progressDialog: XUpgradeProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()

    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        // onStart runs after onCreate on each show, and the layout here assumes the dialog already
        // has a window.
        val layoutParams = dialogWindow!!.attributes
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        dialogWindow.attributes = layoutParams

    }

    private fun initView() {
        // With a null record, the title is formatted with a null version, the content is null and
        // the decline button stays visible.
        if (mVersionUpdateBean != null) {
            destVersion = mVersionUpdateBean.destVersion
            updateMsg = mVersionUpdateBean.updateMsg
            mDownLoadUrl = mVersionUpdateBean.url
            mDefaultUrl = mVersionUpdateBean.defaultUrl
            mAppId = mVersionUpdateBean.appId
            mChannelName = mVersionUpdateBean.appName
            mChannelId = DeviceUtils.getChannel()
            isForce = mVersionUpdateBean.isForceUpgrade
        }
        val mVersionTv = findViewById(R.id.upgrade_title) as TextView
        val mContentTv = findViewById(R.id.upgrade_content) as TextView
        val mCancel = findViewById(R.id.upgrade_negative) as TextView
        val mOk = findViewById(R.id.upgrade_positive) as TextView
        setCancelable(false)
        if (isForce) {
            mCancel.visibility = View.GONE
        } else {
            mCancel.visibility = View.VISIBLE
        }
        var versionStr = context.resources.getString(R.string.tv_version_tips)
        versionStr = String.format(versionStr, destVersion)
        mVersionTv.text = versionStr

        mContentTv.text = updateMsg

        mCancel.setOnClickListener {
            mCallback?.onUpdateDialogDismiss(false)
            dismiss()
        }
        mOk.setOnClickListener {

            // The progress dialog is created once and kept, so showing this prompt again reuses
            // it.
            if (progressDialog == null) {
                progressDialog = XUpgradeProgressDialog(context, mVersionUpdateBean, mCallback)
            }
            progressDialog?.show()
            // The progress dialog is shown before the callback hears true and before this prompt
            // is dismissed.
            mCallback?.onUpdateDialogDismiss(true)
            dismiss()
        }
    }
}
