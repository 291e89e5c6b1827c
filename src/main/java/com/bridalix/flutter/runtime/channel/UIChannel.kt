/*
 * Lets Flutter show native toasts and one loading dialog. "toast" shows the message briefly
 * through ToastUtils. "loading" with show true builds a dialog over FlutterBoost's current
 * activity, and show false dismisses it. The dialog lives in the shared loadingDialog field, and
 * showLoading closes any earlier dialog before creating a new one.
 */
package com.bridalix.flutter.runtime.channel

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.R
import com.bridalix.flutter.runtime.model.toRep

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object UIChannel : AbsChannel() {

    /**
     * Kept across calls so that a later "loading" call with show false can close the dialog an
     * earlier call opened. It is null when no dialog is tracked.
     */
    private var loadingDialog: Dialog ?= null

    private fun dismissLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }

        // Cleared even when the dialog was no longer showing, for example after the back key
        // cancelled it, so the next show starts fresh.
        loadingDialog = null
    }

    @SuppressLint("InflateParams")
    private fun showLoading(context: Context) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.fltr_dialog_loading, null)// 加载布局
        val layout = v.findViewById<LinearLayout>(R.id.dialog_loading_view)
        val dialog_content = v.findViewById<TextView>(R.id.txtMessage)
        // Closes the earlier dialog before the field is overwritten, so no visible dialog is left
        // without a reference.
        dismissLoading()
        loadingDialog = Dialog(context, R.style.fltr_DialogStyle)
        loadingDialog?.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        dialog_content.text = "加载中..."
        // The back key can cancel the dialog but outside taps cannot. A cancelled dialog stays in
        // the field until the next show or dismiss.
        loadingDialog?.setCancelable(true)
        loadingDialog?.setCanceledOnTouchOutside(false)
        // Makes the window full width and as tall as its content, centres it and applies the
        // layout's animation style.
        loadingDialog?.window?.let {
            val params = it.attributes
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.CENTER)
            it.attributes = params
            it.setWindowAnimations(R.style.fltr_PopWindowAnimStyle)
        }

        loadingDialog?.show()
    }

    override fun getChannelName(): String  = "ui"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "toast" -> {
                if (call.hasArgument("message")) {
                    // Uses toString on the raw argument, so a number or boolean message is shown
                    // as its text.
                    val toastStr = call.argument<Any>("message").toString()

                    ToastUtils.getInstance().showShort(toastStr)

                    result.success(true.toRep())
                }
            }

            "loading" -> {
                if (call.hasArgument("show")) {
                    // The == true check turns a null value into false, which takes the dismiss
                    // path.
                    val show = call.argument<Boolean>("show") == true

                    if (show) {
                        val activity = FlutterBoost.instance().currentActivity()
                        showLoading(activity)
                    } else {
                        dismissLoading()
                    }

                    // Replies with the requested state, not with whether a dialog is actually
                    // visible.
                    result.success(show.toRep())
                }
            }

            else ->result.notImplemented()
        }
    }

}
