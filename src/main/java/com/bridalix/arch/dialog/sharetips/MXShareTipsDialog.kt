/*
 * Shows a non-dimmed share tips dialog anchored to the bottom of the screen, with its view
 * data-bound to a ShareTipsViewModel. onCreate inflates and binds the layout and swaps the loading
 * image whenever isComplete changes. onStart then styles the window. The open button reports
 * option 3 once the share is complete and option 1 before that. Option 2 comes from the countdown
 * through the model, so setTipsOptionListener writes the listener into both the dialog and the
 * model.
 */
package com.bridalix.arch.dialog.sharetips

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.bridalix.arch.dialog.MXDialog
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBinding
import com.bridalix.arch.dialog.listener.TipsOptionListener
import com.bridalix.arch.utils.DisplayUtils

class MXShareTipsDialog protected constructor() : MXDialog() {

    companion object {}

    private lateinit var binding: MxpdShareTipsBinding
    /**
     * Created when the dialog is constructed, so setTipsOptionListener can run before onCreate and
     * still reach the model.
     */
    private var vm: ShareTipsViewModel = ShareTipsViewModel()
    private var mListener: TipsOptionListener? = null

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window settings are applied again each time the dialog is
        // shown.
        setWindow()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.mxpd_share_tips, null, false)
        binding.vm = vm
        setContentView(binding.root)

        // Fires only on later changes to isComplete. It does not apply the value isComplete
        // already holds when the callback is registered.
        vm.isComplete.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isCompleted = vm.isComplete.get()
                if(isCompleted){
                    binding.loadingAnimation.setImageResource(R.drawable.mxpd_share_ok)
                } else {
                    binding.loadingAnimation.setImageResource(R.drawable.mxpd_loading_animation)
                }
            }

        })
        binding.txtOpen.setOnClickListener { //确认回调
            mListener?.run {
                // The listener is read when the click happens, so a listener set after onCreate
                // still receives it.
                this.onTipsOption(if (vm.isComplete.get()) 3 else 1, this@MXShareTipsDialog)}
        }
    }

    /**
     * 设置windowManager
     */
    private fun setWindow() {
        window?.let {
            it.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            val layoutParams = it.attributes
            layoutParams.dimAmount = 0.0f
            layoutParams.y = DisplayUtils.dip2px(context, 70.0f)//设置y轴从底部夹具的距离
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Touches outside the dialog's bounds pass to the windows behind it, so the screen
            // beneath stays usable.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            it.attributes = layoutParams
            it.setDimAmount(0.0f)
            it.setGravity(Gravity.BOTTOM)
            //动画
            it.setWindowAnimations(R.style.mxpd_bottomAnim)
            // statusBarColor exists only from API 21 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置状态栏颜色 透明
                it.statusBarColor = ContextCompat.getColor(context, R.color.mxpd_share_transparent)
            }
        }
    }

    fun setTipsOptionListener(listener: TipsOptionListener?): MXShareTipsDialog {
        mListener = listener
        // The countdown reports its option 2 through the model.
        vm.mListener = listener
        return this
    }

}
