/*
 * Shows a dialog fragment with the first cart line's image, title and count, plus a limit message
 * chosen by a scene number. getInstance packs the lines, scene, tips text and cancelable flag into
 * the arguments. onCreateDialog reads the flag, onCreateView inflates the binding, and
 * onViewCreated fills the views from the same arguments and wires the confirm button. The confirm
 * and dismiss listeners are plain fields set through chained setters, so they must be set on the
 * instance that is shown.
 */
package com.bridalix.akc.channel.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.bridalix.akc.channel.R
import com.bridalix.akc.channel.databinding.AkcfcPurchaseLimitDialogBinding
import com.bridalix.akc.channel.model.CheckCartLine
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

class PurchaseLimitDialog : DialogFragment() {

    private lateinit var binding: AkcfcPurchaseLimitDialogBinding
    private var mListener: View.OnClickListener? = null
    private var mDataList: ArrayList<CheckCartLine>? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    private var mCheckScene: Int? = null
    private var mCheckSceneTips: String? = null

    /**
     * Read from the arguments in onCreateDialog; false stops both outside touches and the back key
     * from closing the dialog.
     */
    private var outsideCancelable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.i(TAG, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        outsideCancelable = arguments?.getBoolean("isCancelable", false) ?: false
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        dialog.setCancelable(outsideCancelable)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView")
        val root: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.akcfc_purchase_limit_dialog, container, false)
        // binding is lateinit and first assigned here, so onViewCreated and setColorText rely on
        // onCreateView having run.
        binding = root as AkcfcPurchaseLimitDialogBinding
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bundle = arguments
        if (bundle != null) {
            val lp = dialog?.window?.attributes
            // Width is 76% of DisplayUtils.getWidth(), truncated, so 1080 gives 820.
            lp?.width = (DisplayUtils.getWidth() * 0.76).toInt()
            mDataList = bundle.getSerializable("mData") as ArrayList<CheckCartLine>?
            mCheckScene = bundle.getInt("checkScene", -1)
            mCheckSceneTips = bundle.getString("checkSceneTips")

            mDataList?.apply {
                // Only the first line is shown; an empty list leaves the product views as the
                // layout defines them.
                val cartLine = firstOrNull()
                cartLine?.apply {
                    context?.apply {
                        MXImageLoader.get().with(this)
                            .load(productUrl)
                            .roundedCorners(SizeUtils.dp2px(7f))
                            .into(binding.ivProductPic)
                    }
                    binding.tvProductDesc.text = productTitle
                    binding.tvProductCount.text = "x${productCount}"
                    // Scene 3 builds the message from the purchase-limit numbers and uses 0 when
                    // productPurchaseLimit or a field is null. Scene 5 shows the caller's tips
                    // text. Any other scene leaves tvLimitDesc untouched.
                    if (mCheckScene != null && mCheckScene == 3) {
                        val limitCount = productPurchaseLimit?.minPurchaseNum ?: 0
                        val distanceCount = productPurchaseLimit?.minPurchaseDiffNum ?: 0
                        setColorText(limitCount, distanceCount)
                    } else if (mCheckScene != null && mCheckScene == 5) {
                        binding.tvLimitDesc.text = mCheckSceneTips
                    }
                }
            }
        }
        // The confirm listener runs before dismissing, and the dialog closes even when no listener
        // is set.
        binding.tvSure.setOnClickListener { v ->
            mListener?.onClick(v)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i(TAG, "onActivityCreated")
    }

    fun setOnConfirmListener(listener: View.OnClickListener): PurchaseLimitDialog {
        mListener = listener
        return this
    }

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener): PurchaseLimitDialog {
        mDismissListener = dismissListener
        return this
    }

    /**
     * Builds the scene 3 message with both numbers bold and colored, so with limit 5 and a gap of
     * 2, both 5 and 2 stand out. If building the spans throws, the same text is set without
     * styling.
     */
    @SuppressLint("SetTextI18n")
    private fun setColorText(limitCount: Int, distanceCount: Int) {
        try {
            binding.tvLimitDesc.text = SpannableStringBuilder().append("该商品满 ")
                    .append(setSpannableString(limitCount.toString(), R.color.akcfc_color_FF302D))
                    .append(" 件起购，还差 ")
                    .append(setSpannableString(distanceCount.toString(), R.color.akcfc_color_FF302D))
                    .append(" 件，请重新选择数量")
        } catch (e: Exception) {
            MXLog.e(TAG, "setColorText error...", e)
            binding.tvLimitDesc.text = "该商品满 $limitCount 件起购，还差 $distanceCount 件，请重新选择数量"
        }
    }

    private fun setSpannableString(targetString: String, styleId: Int): SpannableString {
        // Both spans cover the whole string, and reading the color through resources needs the
        // fragment to be attached.
        val spannableString = SpannableString(targetString)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, targetString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(styleId)), 0, targetString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Forwards to the caller's listener after the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i(TAG, "onDismiss")
        mDismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "LimitPurchaseDialog"

        @JvmOverloads
        fun getInstance(cartLineList: ArrayList<CheckCartLine>, isCancelable: Boolean = false, checkScene: Int? = -1, checkSceneTips: String? = null): PurchaseLimitDialog {
            val dialog = PurchaseLimitDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.akcfc_centerDialog)
            val bundle = Bundle()
            bundle.putSerializable("mData", cartLineList)
            bundle.putInt("checkScene", checkScene ?: -1)
            bundle.putString("checkSceneTips", checkSceneTips)
            bundle.putBoolean("isCancelable", isCancelable)
            dialog.arguments = bundle
            return dialog
        }
    }
}
