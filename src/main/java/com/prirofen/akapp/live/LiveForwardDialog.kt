/*
 * Bottom-sheet dialog that previews a forward image for a live session and hands it to a
 * registered listener, together with a share URL and the chosen tab. onCreate reads the
 * ForwardParams and a type from the arguments and shows a progress dialog. onActivityCreated picks
 * the first tab and calls refreshView, which stores the tab, asks createBitMap for a bitmap and
 * restyles the tabs. The callback closes the progress dialog and keeps the bitmap for goForward.
 * mContext is set in onAttach and must exist before any refresh.
 */
package com.prirofen.akapp.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.FragmentLiveForwardDialogBinding
import com.prirofen.akapp.live.entity.ForwardParams
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.bridalix.arch.utils.StringUtils

class LiveForwardDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws.
     */
    lateinit var binding: FragmentLiveForwardDialogBinding

    /**
     * Holds a progress dialog from showProgress until cancelProgress clears it; showProgress
     * checks it so a second dialog is not opened.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Last bitmap delivered by the createBitMap callback; goForward sends nothing while it is
     * null.
     */
    var mBitmap: Bitmap? = null


    /**
     * Read from the "mForwardType" argument and passed unchanged to createBitMap.
     */
    private var mForwardType = 0
    private var data: ForwardParams? = null
    private var listener: OnClickForwardListener? = null
    lateinit var mContext: Context
    /**
     * Default mode from the forward entity, or 0 when there is none; it only chooses the first
     * tab.
     */
    private var forwardType = 0
    /**
     * Currently selected tab, 0 or 1; it is also written into data.forwardType and reported to the
     * listener as shareType.
     */
    private var tabIndex = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelable("param")
            mForwardType = it.getInt("mForwardType")
        }
        // Progress is shown before the view exists and is closed later from the callback in
        // createBitmap.
        val msg = ""
        showProgress(msg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Makes the window full width and content height, anchored at the bottom, with no decor
        // padding and a custom animation; attributes are assigned back so the changes apply.
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.windowAnimations = R.style.dialogWindowAnim
        window?.attributes = layoutParams
        // A ColorDrawable with its default transparent colour replaces the window background.
        window?.setBackgroundDrawable(ColorDrawable())
        // Inflated without a parent; the dialog window hosts the root view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_live_forward_dialog, null,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            dialogClose.setOnClickListener(this@LiveForwardDialog)
            llTabOne.setOnClickListener(this@LiveForwardDialog)
            llTabTwo.setOnClickListener(this@LiveForwardDialog)
            btnForward.setOnClickListener(this@LiveForwardDialog)
        }


        // Example: defaultForwardModeType 2 gives tab 0; any other value, or a missing entity (0),
        // gives tab 1.
        forwardType = if (data != null && data!!.forwardEntity != null) {
            data!!.forwardEntity!!.defaultForwardModeType
        } else {
            0
        }
        tabIndex = if (forwardType != 2) 1 else 0
        refreshView(tabIndex)
    }

    /**
     * Tab clicks rerun refreshView, which requests a new bitmap for that tab; the forward button
     * acts only once a bitmap and URL exist.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.dialog_close -> dismiss()
            R.id.ll_tab_one -> refreshView(0)
            R.id.ll_tab_two -> refreshView(1)
            R.id.btn_forward -> goForward()
        }
    }

    private fun refreshView(tabIndex: Int) {
        // Stored before createBitmap runs, because createBitmap reads this.tabIndex to choose the
        // logo and forward type.
        this.tabIndex = tabIndex
        createBitmap()
        // The selected tab gets the darker text colour and a visible indicator; the other gets the
        // lighter colour and an INVISIBLE indicator, which still takes up its space.
        if (tabIndex == 0) {
            binding.btnTabOne.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_333333)
            )
            binding.indicatorOne.visibility = View.VISIBLE
            binding.btnTabTwo.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_999999)
            )
            binding.indicatorTwo.visibility = View.INVISIBLE
        } else if (tabIndex == 1) {
            binding.btnTabOne.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_999999)
            )
            binding.indicatorOne.visibility = View.INVISIBLE
            binding.btnTabTwo.setTextColor(
                ContextCompat.getColor(mContext, R.color.color_333333)
            )
            binding.indicatorTwo.visibility = View.VISIBLE
        }
    }

    private fun goForward() {
        try {
            // A missing entity or URL becomes an empty string, so the check below skips the
            // listener call.
            val url = data?.forwardEntity?.h5ShareUrl ?: ""
            if (mBitmap != null && !StringUtils.isEmpty(url)) {
                // tabIndex is reported as shareType; any exception thrown by the listener is
                // caught and dropped.
                listener?.onClick(mBitmap!!, url, tabIndex)
            }
        } catch (e: Exception) {
        }
    }

    private fun createBitmap() {
        // Without params, no bitmap is requested.
        if (data == null) {
            return
        }
        // only the first tab carries the mini-program logo
        var logo: Bitmap? = null
        if (tabIndex == 0) {
            logo = BitmapFactory.decodeResource(mContext.resources, R.drawable.miniprograms_logo)
        }
        // Changes the shared params object so the bitmap builder sees the current tab and logo.
        data!!.forwardType = tabIndex
        data!!.logo = logo
        // Requires the fragment to be attached, because context!! throws otherwise.
        createBitMap(this.context!!, data, mForwardType, object : ShareCallback {
            override fun callback(bitmap: Bitmap?) {
                // The progress dialog closes even when no bitmap arrives; a null result leaves the
                // previous mBitmap and preview in place.
                cancelProgress()
                if (bitmap == null) {
                    return
                }
                mBitmap = bitmap
                binding.ivForwardImg.setImageBitmap(bitmap)
            }
        })
    }

    /**
     * With no listener set, goForward does nothing.
     */
    fun setOnClickForwardListener(onClickForwardListener: OnClickForwardListener) {
        listener = onClickForwardListener
    }

    fun showProgress(message: String?) {
        try {
            val activity = activity ?: return
            // Returns early while the activity is finishing or an earlier progress dialog is still
            // open, so at most one is open.
            if (activity.isFinishing || (mProgressDialog != null && !mProgressDialog!!.isDismss)) {
                return
            }
            // Shown through childFragmentManager, so it is owned by this dialog fragment.
            mProgressDialog = ProgressDialog.newInstance(message)
            if (mProgressDialog != null) {
                mProgressDialog!!.show(childFragmentManager, "ProgressDialog")
            }
        } catch (e: Exception) {
        }
    }

    fun cancelProgress() {
        try {
            val activity = activity ?: return
            if (activity.isFinishing) {
                return
            }
            // The reference is cleared after dismissal so a later showProgress can create a new
            // dialog; dismissAllowingStateLoss does not throw when state has already been saved.
            if (mProgressDialog != null && !mProgressDialog!!.isDismss) {
                mProgressDialog!!.dismissAllowingStateLoss()
                mProgressDialog = null
            }
        } catch (e: Exception) {
        }
    }

    interface OnClickForwardListener {
        /**
         * shareType is the selected tab index, 0 or 1.
         */
        fun onClick(bitmap: Bitmap, shareUrl: String, shareType: Int)
    }

    companion object {

        // 工厂方法
        @JvmStatic
        fun newInstance(param: ForwardParams,forwardType :Int): LiveForwardDialog {
            // These argument keys must match the ones read in onCreate: "param" and
            // "mForwardType".
            val dialog = LiveForwardDialog()
            val args = Bundle()
            args.putParcelable("param", param)
            args.putInt("mForwardType", forwardType)
            dialog.setArguments(args)
            return dialog
        }

    }

}
