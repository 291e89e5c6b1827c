/*
 * Shows a bottom-anchored, full-screen dialog that lists new-feature entries in a vertical
 * RecyclerView, with an optional title, description, icon and exit/confirm buttons. Its private
 * fields are pushed into the views once, by initData from onCreate, and a field left at its
 * default keeps what the layout defines. Back, outside touch and cancel are all disabled, and
 * neither button closes the dialog: a click only reports true or false, with the dialog itself, to
 * the InductionEnhancedListener.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.adapter.NewFeatureProtocolAdapter
import com.bridalix.arch.dialog.entity.NewFeatureProtocol
import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader

/**
 * 新功能协议Dialog
 */
class MXNewFeatureProtocolDialog protected constructor(context: Context)
    : Dialog(context), View.OnClickListener {

    private var mTitle: String? = null
    private var mDesc: String? = null
    private var mConfirm: String? = null
    private var mExit: String? = null
    /**
     * Takes precedence over mDesc when non-empty, so styled or spanned text can replace the plain
     * string.
     */
    private var mDescCharSequence: CharSequence? = null
    private var mDescSpacingMulti = 0f //行间距Size倍数
    private var mDescSpacingAdd = 0f // 行间距增加值
    /**
     * Only positive ids are set on the icon; a negative id with no URL hides the icon, though
     * mIsShowProtocol decides its visibility again later.
     */
    private var mResId = 0
    private var mImageUrl:String? = null // 图片url
    private var mPositiveListener: InductionEnhancedListener? = null
    private var mNewFeatureList: List<NewFeatureProtocol>? = null
    private var mDescMovement: MovementMethod? = null
    private var mDescGravity = 0
    private var mDescHighlightColor = 0
    private var mDescHintTextColor = 0
    /**
     * When false, the exit button, description and icon are hidden whatever the other fields say,
     * leaving title, list and confirm.
     */
    private var mIsShowProtocol: Boolean = false

    private lateinit var mInductionTitle: TextView
    private lateinit var mInductionRecycleView: RecyclerView
    private lateinit var mInductionIcon: ImageView
    private lateinit var mInductionDesc: TextView
    private lateinit var mInductionConfirm: TextView
    private lateinit var mInductionExit: TextView
    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            // The backdrop comes from this window background while dimAmount 0 turns off the
            // system dim, so the two don't stack.
            window.setBackgroundDrawable(ColorDrawable(0x66000000))
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0f
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_new_feature_protocol)
        mInductionTitle = findViewById(R.id.new_feature_protocol_title)
        mInductionRecycleView = findViewById(R.id.new_feature_protocol_recycleView)
        mInductionIcon = findViewById(R.id.new_feature_protocol_person)
        mInductionDesc = findViewById(R.id.new_feature_protocol)
        mInductionConfirm = findViewById(R.id.new_feature_protocol_confirm)
        mInductionExit = findViewById(R.id.new_feature_protocol_exit)
        // Together with the empty onBackPressed, this leaves the button listener as the only place
        // a choice is reported.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        mInductionExit.setOnClickListener(this)
        mInductionConfirm.setOnClickListener(this)
        initData()
    }

    private fun initData() {
        if (!mTitle.isNullOrEmpty()) {
            mInductionTitle.text = mTitle
        }
        if (!mDescCharSequence.isNullOrEmpty()) {
            mInductionDesc.text = mDescCharSequence
        } else if (!mDesc.isNullOrEmpty()) {
            mInductionDesc.text = mDesc
        }
        if (!mConfirm.isNullOrEmpty()) {
            mInductionConfirm.text = mConfirm
        }
        if (!mExit.isNullOrEmpty()) {
            mInductionExit.text = mExit
        }
        if (mResId > 0) {
            mInductionIcon.setImageResource(mResId)
        }
        // Loaded after the resource id into the same view, so when both are set the URL image
        // replaces the resource.
        if (!mImageUrl.isNullOrEmpty()) {
            // 优先显示图片
            MXImageLoader.get().with(context)
                    .load(mImageUrl)
                    .into(mInductionIcon)
        }

        // With the default id 0 and no URL the icon stays visible; the mIsShowProtocol check below
        // overwrites this result either way.
        if (mResId < 0 && mImageUrl.isNullOrEmpty()) {
            mInductionIcon.visibility = View.GONE
        } else {
            mInductionIcon.visibility = View.VISIBLE
        }
        if (mDescGravity > 0) {
            mInductionDesc.gravity = mDescGravity
        }
        // With both values at their 0f defaults the layout spacing is kept; add 4f with multiplier
        // 1.2f would be passed to setLineSpacing as is.
        if (mDescSpacingAdd >= 0f && mDescSpacingMulti > 0f) {
            mInductionDesc.setLineSpacing(mDescSpacingAdd, mDescSpacingMulti)

        }
        if (mDescMovement != null) {
            mInductionDesc.movementMethod = mDescMovement
        }
        // As with gravity, 0 means unset for both colors and leaves the TextView's own color.
        if (mDescHintTextColor > 0) {
            mInductionDesc.setHintTextColor(mDescHintTextColor)

        }
        if (mDescHighlightColor > 0) {
            mInductionDesc.highlightColor = mDescHighlightColor
        }
        if (mIsShowProtocol){
            mInductionExit.visibility = View.VISIBLE
            mInductionDesc.visibility = View.VISIBLE
            mInductionIcon.visibility = View.VISIBLE
        }else{
            mInductionExit.visibility = View.GONE
            mInductionDesc.visibility = View.GONE
            mInductionIcon.visibility = View.GONE
        }
        // The list may be null if no entries were set.
        val adapter = NewFeatureProtocolAdapter(context, mNewFeatureList)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mInductionRecycleView.layoutManager = linearLayoutManager
        mInductionRecycleView.adapter = adapter

    }

    /**
     * Neither branch dismisses; the listener gets the dialog so it can act on it, and with no
     * listener a click does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.new_feature_protocol_exit ->{
                mPositiveListener?.onConfirm(false, this)
            }
            R.id.new_feature_protocol_confirm -> {
                mPositiveListener?.onConfirm(true, this)
            }
        }

    }

    /**
     * Overridden without calling super, so the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {
        //禁用
    }
}
