/*
 * Shows a non-modal alert that sits near the bottom of the screen, either as a download-progress
 * view or as a configurable tip with one action button. The companion holds the most recently
 * created dialog. A show method must run before the binding is used, because show triggers
 * onCreate, which inflates the layout, binds the view model and creates an empty list adapter. The
 * dialog pushes display state into the view model, and a tap on the button reports to the listener
 * and then dismisses the dialog.
 */
package com.bridalix.arch.dialog.lightAlert

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.MXDialog
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.databinding.MxpdLightAlertBinding
import com.bridalix.arch.dialog.lightAlert.body.DownloadingParams
import com.bridalix.arch.dialog.lightAlert.body.LightTipParams
import com.bridalix.arch.dialog.listener.LightAlertOptionListener
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

class MXLightAlertDialog(context: Context) : MXDialog(context, R.style.mxpd_dialog) {

    companion object {

        /**
         * Most recently created dialog; every getInstance call replaces it.
         */
        private var alertDialog: MXLightAlertDialog? = null

        /**
         * Always returns a new dialog owned by the given activity. The previous dialog is
         * dismissed only if it is showing and its owner activity is neither finishing nor
         * destroyed; otherwise it is just dropped from the reference.
         */
        fun getInstance(activity: Activity): MXLightAlertDialog {
            if (alertDialog?.ownerActivity != null) {
                val ownerActivity = alertDialog?.ownerActivity
                if (alertDialog != null && ownerActivity?.isFinishing == false) {
                    if (alertDialog != null && ownerActivity?.isDestroyed == false) {
                        if (alertDialog?.isShowing == true) {
                            alertDialog?.dismiss()
                            alertDialog = null
                        }
                    }
                }
            }
            alertDialog = MXLightAlertDialog(activity)
            alertDialog?.ownerActivity = activity
            return alertDialog!!
        }

    }

    /**
     * Built together with the dialog and handed this instance, so the show methods can drive it
     * right after show().
     */
    private val vm: LightAlertViewModel = LightAlertViewModel(this)
    /**
     * Set only through setTipsOptionListener; notified when the right button is tapped.
     */
    private var mListener: LightAlertOptionListener? = null
    private lateinit var binding: MxpdLightAlertBinding
    private var mAdapter: LightAlertAdapter? = null

    val adapter: LightAlertAdapter? get() = mAdapter

    /**
     * Window attributes are applied on every start, after onCreate has set the content view.
     */
    override fun onStart() {
        super.onStart()
        setWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.mxpd_light_alert,
            null,
            false
        )
        binding.vm = vm

        setContentView(binding.root)

        binding.txtRight.setOnClickListener {
            // Code 1 is sent while the view model is in downloading mode and 3 otherwise; the
            // listener runs before dismiss, and then any countdown is cancelled and released.
            mListener?.onTipsOption(if (vm.isDownloading.get()) 1 else 3, this)
            this.dismiss()
            vm.countDownTimer?.cancel()
            vm.countDownTimer = null
        }
        initRecyclerView()
    }

    private fun setWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                dimAmount = 0f
                // With bottom gravity this y is an offset up from the bottom edge, so the dialog
                // floats 119 dp above it.
                y = DisplayUtils.dip2px(context, 119f)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // This assignment replaces all existing flags; not-focusable leaves key focus with
                // the activity and lets touches outside the dialog reach it.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                this@MXLightAlertDialog.window?.attributes = this
            }
            setDimAmount(0f)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.mxpd_bottomAnim)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor(ContextCompat.getColor(context, R.color.mxpd_share_transparent))
            }
        }
    }

    private fun initRecyclerView() {
        val context = context

        // Starts empty; the show methods push their content list through updateData.
        mAdapter = LightAlertAdapter(context, mutableListOf())

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = mAdapter
    }

    fun showDownloadingProgressDialog(params: DownloadingParams): MXLightAlertDialog {
        // show() comes first because it runs onCreate, which initialises the lateinit binding used
        // on the next lines.
        show()
        val bgDrawable = generateGradientDrawable("#FF2B2B", "#FF7C49")
        binding.txtRight.background = bgDrawable
        vm.showDownloadingProgressDialog(params)
        mAdapter?.updateData(params.contentList)
        return this
    }

    fun showLightTipDialog(params: LightTipParams): MXLightAlertDialog {
        show()
        // A non-empty btnBgColor wins and gives a solid fill. Otherwise a gradient needs both
        // start and end colours, and if either is missing the fixed green is used.
        val bgDrawable = when {
            !TextUtils.isEmpty(params.btnBgColor) -> {
                // A missing '#' is added, so 'FF7C49' becomes '#FF7C49'. An unparsable value
                // yields a null drawable, and the button is left with no background.
                val color = if (params.btnBgColor?.startsWith("#") == true) {
                    params.btnBgColor
                } else {
                    "#${params.btnBgColor}"
                }
                generateGradientDrawable(color, color)
            }
            !TextUtils.isEmpty(params.btnBgColorStart) && !TextUtils.isEmpty(params.btnBgColorEnd) -> {
                val colorStart = if (params.btnBgColorStart?.startsWith("#") == true) {
                    params.btnBgColorStart
                } else {
                    "#${params.btnBgColorStart}"
                }
                val colorEnd = if (params.btnBgColorEnd?.startsWith("#") == true) {
                    params.btnBgColorEnd
                } else {
                    "#${params.btnBgColorEnd}"
                }
                generateGradientDrawable(colorStart, colorEnd)
            }
            else -> {
                generateGradientDrawable("#0FC167", "#0FC167")
            }
        }
        binding.txtRight.apply {
            background = bgDrawable
            text = params.btnTitle
        }
        // A size of zero or less keeps the layout's text size.
        if (params.btnTitleSize > 0) {
            binding.txtRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.btnTitleSize.toFloat())
        }
        if (!TextUtils.isEmpty(params.btnTitleColor)) {
            val titleColor = if (params.btnTitleColor?.startsWith("#") == true) {
                params.btnTitleColor
            } else {
                "#${params.btnTitleColor}"
            }
            try {
                binding.txtRight.setTextColor(Color.parseColor(titleColor))
            } catch (exception: Exception) {
                // Unparsable colour string: the layout's text colour stays
            }
        }
        mAdapter?.updateData(params.contentList)
        vm.showLightTipDialog(params)
        return this
    }

    fun setProgress(current: Int, total: Int): MXLightAlertDialog {
        vm.setProgress(current, total)
        return this
    }

    /**
     * Stored here for the button click and also passed to the view model.
     */
    fun setTipsOptionListener(listener: LightAlertOptionListener?): MXLightAlertDialog {
        mListener = listener
        vm.setTipsOptionListener(listener)
        return this
    }

    /**
     * Builds a left-to-right linear gradient with 10 dp corners; passing the same colour twice
     * gives a solid fill.
     */
    private fun generateGradientDrawable(colorStart: String?, colorEnd: String?): GradientDrawable? {
        // An empty start colour returns null at once. An unparsable end colour makes parseColor
        // throw, which is caught below and also returns null.
        if (colorStart.isNullOrEmpty()) return null
        try {
            val colors = intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.colors = colors
            gradientDrawable.cornerRadius = SizeUtils.dp2px(10f).toFloat()
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            return gradientDrawable
        } catch (exception: Exception) {
            // Unparsable colour string: no background drawable
        }
        return null
    }

}
