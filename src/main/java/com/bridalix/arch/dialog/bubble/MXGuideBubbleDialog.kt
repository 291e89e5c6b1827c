/*
 * Shows a full-screen, transparent, undimmed dialog over an activity as a guide bubble. The bubble
 * has a tappable target area, a pointer arrow, a finger image and a line of text. The companion
 * keeps one current instance: getInstance builds a new dialog that cannot be cancelled, and
 * onDetachedFromWindow clears the reference once that instance's window is gone. showGuideByRect
 * must come first, because it calls show(), which runs onCreate and sets binding; the other
 * chained setters read binding. Taps on the target area dismiss the dialog and then notify the
 * listener, while taps on the background only notify it.
 */
package com.bridalix.arch.dialog.bubble

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.dialog.MXDialog
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.databinding.MxpdDialogGuideBubbleBinding
import com.bridalix.arch.dialog.listener.IBubbleGuideListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils

class MXGuideBubbleDialog(context: Context) : MXDialog(context, R.style.mxpd_dialog) {

    private lateinit var binding: MxpdDialogGuideBubbleBinding
    private var mListener: IBubbleGuideListener? = null
    //不围绕窗口的点击遍历事件，为防误触是否点击后dismiss
    private var autoDismiss: Boolean = true

    companion object {

        /**
         * Holds the latest dialog, and through its context the activity, until
         * onDetachedFromWindow lets it go.
         */
        private var alertDialog: MXGuideBubbleDialog? = null

        fun getInstance(activity: Activity): MXGuideBubbleDialog {
            // An old dialog is dismissed only if it is showing and its owner activity is still
            // alive; otherwise the reference is simply replaced.
            if (alertDialog?.ownerActivity != null && !alertDialog?.ownerActivity!!.isFinishing && !alertDialog?.ownerActivity!!.isDestroyed) {
                if (alertDialog != null) {
                    if (alertDialog!!.isShowing) {
                        alertDialog?.dismiss()
                        alertDialog = null
                    }
                }
            }
            // A new instance is built on every call, so no inflated views or listener carry over
            // from the previous one.
            alertDialog = MXGuideBubbleDialog(activity)
            alertDialog!!.ownerActivity = activity
            alertDialog!!.setCancelable(false)
            alertDialog!!.setCanceledOnTouchOutside(false)
            // Returning true for Back consumes it, so together with setCancelable(false) the Back
            // key cannot close the dialog; all other keys pass through.
            alertDialog!!.setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            }
            return alertDialog!!
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after the window exists, so the window attributes are applied again
        // every time the dialog is shown.
        setWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Its window is gone, dismissed or closed with its activity: the companion lets go of it,
        // and so of the activity.
        if (alertDialog === this) {
            alertDialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.mxpd_dialog_guide_bubble,
            null,
            false
        )

        setContentView(binding.root)

        // dismiss() is called before the listener, so by the time the listener runs the dialog is
        // already closing.
        binding.llClickReact.setOnClickListener {
            if (autoDismiss) {
                dismiss()
            }
            mListener?.onClickTargetRect(it)
        }

        //背景区域点击：部分遍历围绕指点，部分不围绕指点
        binding.clBubbleRoot.setOnClickListener {
            // Passes the dialog itself, so the listener decides whether a background tap closes
            // it.
            mListener?.onClickOuterBg(this)
        }
        
        MXImageLoader.get().with(context)
            .load(R.drawable.mxpd_new4step_finger_up)
            .into(binding.ivFingerLead)
    }

    private fun setWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp: WindowManager.LayoutParams = it.attributes
            wlp.apply {
                dimAmount = 0f
                // With BOTTOM gravity, y is measured up from the bottom edge, so the window is
                // shifted up by 199dp.
                y = DisplayUtils.dip2px(context, 199f)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Plain assignment replaces every earlier flag with FLAG_NOT_TOUCH_MODAL, which
                // lets touches outside the window reach the windows behind it.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
            it.attributes = wlp
            it.setDimAmount(0f)
            it.setGravity(Gravity.BOTTOM)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.statusBarColor =
                    ContextCompat.getColor(context, R.color.mxpd_share_transparent)
            }

        }
    }

    //设置引导点击回调
    fun setActionListener(listener: IBubbleGuideListener?) {
        mListener = listener
    }

    //根据布局信息定义引导信息
    fun showGuideByRect(rect: Rect): MXGuideBubbleDialog {
        // show() must run first: onCreate, which initialises binding, only runs on the first show.
        show()
        var layoutParams = binding.clGuideContent.layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams != null) {
            // Rect(40, 100, 240, 160) gives left and top margins of 40 and 100 and a size of 200
            // by 60.
            layoutParams.leftMargin = rect.left
            layoutParams.topMargin = rect.top
            layoutParams.height = rect.bottom - rect.top
            layoutParams.width = rect.right - rect.left
        }

        return this
    }

    fun setContentArrow(arrowParams: ArrowParams): MXGuideBubbleDialog {
        var layoutParams = binding.ivGuideBottomArrow.layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams != null) {
            // 1 anchors the arrow's left edge to the content with leftMargin = distance, and 2
            // does the same for the right edge; any other value keeps the layout's constraints.
            // For 1 and 2, distance must be non-null.
            when (arrowParams.alignDirection) {
                1 -> {
                    layoutParams.leftToLeft = R.id.cl_guide_content
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.leftMargin = arrowParams.distance!!
                }

                2 -> {
                    layoutParams.rightToRight = R.id.cl_guide_content
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightMargin = arrowParams.distance!!
                }
            }

            // -1 keeps the arrow drawn by the layout; a null resourceId also passes this test and
            // then throws at the !!.
            if (arrowParams.resourceId != -1) {
                binding.ivGuideBottomArrow.setImageResource(arrowParams.resourceId!!)
            }
        }

        return this
    }

    fun setClickRect(rect: Rect): MXGuideBubbleDialog {
        // Uses the same margin and size arithmetic as showGuideByRect, applied to the tappable
        // area that the finger image is anchored to.
        var layoutParams = binding.llClickReact.layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams != null) {
            layoutParams.leftMargin = rect.left
            layoutParams.topMargin = rect.top
            layoutParams.height = rect.bottom - rect.top
            layoutParams.width = rect.right - rect.left
        }

        return this
    }

    //跟随点击区域的指示
    fun setFingerLeadRect(locationParams: LocationParams): MXGuideBubbleDialog {
        val layoutParams = binding.ivFingerLead.layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams != null) {
            // Codes 1 and 2 work as in setContentArrow. Codes 5 to 7 constrain both sides to the
            // click area, which centres the finger on it; 6 and 7 then add a left or right margin.
            // Any other code leaves the constraints unchanged.
            when (locationParams.alignDirection) {
                1 -> {
                    layoutParams.leftToLeft = R.id.ll_click_react
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.leftMargin = locationParams.distance!!
                }

                2 -> {
                    layoutParams.rightToRight = R.id.ll_click_react
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightMargin = locationParams.distance!!
                }

                5 -> {
                    layoutParams.rightToRight = R.id.ll_click_react
                    layoutParams.leftToLeft = R.id.ll_click_react
                }

                6 -> {
                    layoutParams.rightToRight = R.id.ll_click_react
                    layoutParams.leftToLeft = R.id.ll_click_react
                    layoutParams.leftMargin = locationParams.distance!!
                }

                7 -> {
                    layoutParams.rightToRight = R.id.ll_click_react
                    layoutParams.leftToLeft = R.id.ll_click_react
                    layoutParams.rightMargin = locationParams.distance!!
                }
            }

            // When innerParams is present, its distance becomes the finger's top margin and must
            // not be null.
            locationParams.innerParams?.let {
                layoutParams.topMargin = locationParams.innerParams!!.distance!!
            }
        }

        return this
    }

    //定义引导文案
    fun setGuideDesc(desc: String?): MXGuideBubbleDialog {
        // A null desc clears the text.
        binding.tvGuideDesc.text = desc
        return this
    }
}
