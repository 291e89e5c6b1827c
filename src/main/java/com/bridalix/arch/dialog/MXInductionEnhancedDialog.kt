/*
 * Shows a bottom-anchored promotional dialog with a title, description, optional image, a
 * toggleable tick with tip text, and a confirm button. onCreate inflates the layout, binds the
 * views and makes this dialog their click handler. It then calls initData, which copies whichever
 * stored texts, image resource, image URL and margin are set onto those views. onStart later makes
 * the window full-size, transparent and undimmed. The tick state lives in mHasChoose: it starts
 * false, flips on each tap of the tips row, and is passed to the confirm listener from the confirm
 * button and to the dismiss listener on every dismiss.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.DisplayUtils

/**
 * 增强推广弹窗
 */
class MXInductionEnhancedDialog protected constructor(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Log tag, used only by show().
     */
    private val TAG = "MXInductionEnhancedDialog"

    private var mTitle: String? = null

    private var mDesc: String? = null

    private var mImageUrl: String? = null

    /**
     * Drawable resource for the image; initData loads it only when positive, and hides the image
     * only when this is negative and no URL is set.
     */
    private var mResId: Int = 0

    private var mConfirm: String? = null

    private var mTips: String? = null

    private lateinit var mInductionClose: ImageView

    private lateinit var mInductionTitle: TextView

    private lateinit var mInductionImage: ImageView

    private lateinit var mInductionDesc: TextView

    private lateinit var mInductionTipsLL: LinearLayout

    private lateinit var mInductionChoose: ImageView

    private lateinit var mInductionTips: TextView

    private lateinit var mInductionConfirm: TextView

    private lateinit var mInductionCL: ConstraintLayout

    /**
     * Current tick state; starts false and is reported to both listeners.
     */
    private var mHasChoose: Boolean = false

    private var mPositiveListener: InductionEnhancedListener? = null

    private var mDismissListener: InductionEnhancedListener? = null

    /**
     * Horizontal image margin in dp, applied to both the start and end sides when positive.
     */
    private var mMarginStart: Int = 0

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            // Zero dim keeps the activity behind fully visible, since the window is made
            // transparent and full-size below.
            lp.dimAmount = 0f
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)    //设置为底部
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            // MATCH_PARENT in both directions makes the window cover the screen, so taps outside
            // the sheet's own views land on this dialog's views.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化视图
        setContentView(R.layout.mxpd_dialog_induction_enhanced)

        // The views must be bound before initData runs, because initData writes to these lateinit
        // fields and would throw if it ran first.
        mInductionClose = findViewById(R.id.induction_enhanced_close)
        mInductionTitle = findViewById(R.id.induction_enhanced_title)
        mInductionImage = findViewById(R.id.induction_enhanced_image)
        mInductionDesc = findViewById(R.id.induction_enhanced_desc)
        mInductionTipsLL = findViewById(R.id.induction_enhanced_tips_ll)
        mInductionChoose = findViewById(R.id.induction_enhanced_choose)
        mInductionTips = findViewById(R.id.induction_enhanced_tips)
        mInductionConfirm = findViewById(R.id.induction_enhanced_confirm)
        mInductionCL = findViewById(R.id.induction_enhanced_cl)

        mInductionClose.setOnClickListener(this)
        mInductionTipsLL.setOnClickListener(this)
        mInductionConfirm.setOnClickListener(this)
        // The container shares the close button's handler, so a tap on it dismisses the dialog.
        mInductionCL.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        // Each text is applied only when non-empty; otherwise the layout's own text stays.
        if (!mTitle.isNullOrEmpty()) {
            mInductionTitle.text = mTitle
        }
        if (!mDesc.isNullOrEmpty()) {
            mInductionDesc.text = mDesc
        }
        if (!mTips.isNullOrEmpty()) {
            mInductionTips.text = mTips
        }
        if (!mConfirm.isNullOrEmpty()) {
            mInductionConfirm.text = mConfirm
        }

        if (mResId > 0) {
            mInductionImage.setImageResource(mResId)
        }
        // The URL load is issued after the resource is set, so when both are given both are
        // applied to the same view.
        if (!mImageUrl.isNullOrEmpty()) {
            MXImageLoader.get().with(context).load(mImageUrl).into(mInductionImage)
        }

        // For example, mResId = -1 with no URL hides the image, while mResId = 0 with no URL
        // leaves it visible.
        if (mResId < 0 && mImageUrl.isNullOrEmpty()) {
            mInductionImage.visibility = View.GONE
        } else {
            mInductionImage.visibility = View.VISIBLE
        }

        if (mMarginStart > 0) {
            // The cast assumes the image sits directly in a ConstraintLayout; e.g. mMarginStart =
            // 16 becomes 16dp converted to pixels on each side.
            var constraintParams = mInductionImage.layoutParams as ConstraintLayout.LayoutParams
            constraintParams.marginStart = DisplayUtils.dip2px(context, mMarginStart * 1f)
            constraintParams.marginEnd = DisplayUtils.dip2px(context, mMarginStart * 1f)
            mInductionImage.layoutParams = constraintParams
        }
    }

    override fun show() {
        super.show()
        MXLog.d(TAG, "show")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.induction_enhanced_close, R.id.induction_enhanced_cl -> {
                // Goes through the overridden dismiss(), so the dismiss listener also fires here.
                dismiss()
            }
            R.id.induction_enhanced_tips_ll -> {
                //切换是否选中
                if (mHasChoose) {
                    mInductionChoose.setImageResource(R.drawable.mxpd_red_unselect)
                    mHasChoose = false
                } else {
                    mInductionChoose.setImageResource(R.drawable.mxpd_red_select)
                    mHasChoose = true
                }
            }
            R.id.induction_enhanced_confirm -> {
                // Only notifies the listener; the dialog stays open unless the listener dismisses
                // it.
                mPositiveListener?.onConfirm(mHasChoose, this)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the window is dismissed, on every dismiss path, with the tick state at that
        // moment.
        mDismissListener?.onConfirm(mHasChoose, this)
    }

    companion object

}
