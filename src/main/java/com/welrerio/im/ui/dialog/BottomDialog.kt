/*
 * Base class for dialog fragments that appear at the bottom of the screen. Subclasses supply a
 * layout id and a setViewStates hook, and the base wires them into the fragment lifecycle.
 * onCreate applies the no-title style and passes any arguments to onIntent, and onCreateDialog
 * applies the two cancel flags. onCreateView inflates the layout, and onActivityCreated calls
 * setViewStates once the view exists. onStart then sets the window background, pins the window to
 * the bottom at full screen width with wrapped height, lets setDialogLayoutParam adjust those
 * values, and sets the enter and exit animations.
 */
package com.welrerio.im.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.welrerio.im.ui.R

abstract class BottomDialog : DialogFragment() {



    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun setViewStates()

    open fun onIntent(bundle: Bundle) = Unit

    open fun enableCancelable(): Boolean {
        return true
    }

    open fun enableCanceledOnTouchOutside(): Boolean {
        return true
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomMenuDialog)
        // onIntent runs only when arguments were set, so a fragment created without arguments
        // never reaches it.
        arguments?.also { onIntent(it) }
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(enableCanceledOnTouchOutside())
        dialog.setCancelable(enableCancelable())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setViewStates()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        setDialogBackground(dialog?.window)
        dialog?.window?.attributes?.let { attributes ->
            attributes.gravity = Gravity.BOTTOM
            attributes.width = resources.displayMetrics.widthPixels
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The subclass hook receives the bottom, full-width and wrap-content values, and its
            // result is written back to the window, so an override can replace the height, as
            // ThreeOrderDialog does.
            dialog?.window?.attributes = setDialogLayoutParam(attributes)
        }
        // 设置 window 动画(进入、退出)
        dialog?.window?.setWindowAnimations(R.style.dialogWindowAnim)
    }

    open fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(android.R.color.white)
    }

    open fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        return params
    }

}
