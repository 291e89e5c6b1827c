/*
 * Bridges channel requests to native UI: toasts, a full-screen loading overlay, action sheets,
 * confirm alerts, light alerts, bottom sheets and web-page dialogs. Each public method reads the
 * request's `params.data`, builds the matching dialog and answers through the `MXChannelCallback`,
 * usually with the index of the button the user picked. The only state is `loadingDialog`, which
 * `loading`, `showLoading`, `closeLoading` and `alert` share so that at most one loading overlay
 * is tracked at a time. The nested `@Keep` classes are the argument shapes, and the two enums map
 * their integer `style` fields to meanings.
 */
package com.bridalix.arch.channel.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.R
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onNotSupported
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.dialog.ActionSheetDialog
import com.bridalix.arch.dialog.MXConfirmDialog
import com.bridalix.arch.dialog.NormalBottomSheetDialog
import com.bridalix.arch.dialog.OnNormalBottomDialogClickListener
import com.bridalix.arch.dialog.entity.ActionBean
import com.bridalix.arch.dialog.interf.TipsOptionType
import com.bridalix.arch.dialog.lightAlert.MXLightAlertDialog
import com.bridalix.arch.dialog.lightAlert.body.LightTipParams
import com.bridalix.arch.dialog.listener.IBottomMenuListener
import com.bridalix.arch.dialog.listener.LightAlertOptionListener
import com.bridalix.arch.hybrid.protocol.router.MXWebDialogFragmentRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.ToastUtils

import java.lang.ref.WeakReference

class UIChannel : IMXChannel {

    companion object {}

    /**
     * Weak handle to the loading overlay currently shown. If the dialog has been
     * garbage-collected, `get()` yields null and `closeLoading` simply clears the field.
     */
    private var loadingDialog: WeakReference<Dialog>? = null


    /**
     * Shows the message, if any, and always reports success with `true`, even when `message` is
     * null or the toast call throws.
     */
    fun toast(request: MXChannelRequest<ToastBody>, callback: MXChannelCallback) {
        val toastBody = request.params.data
        toastBody?.message?.let { message ->
            val gravity = if (request.params.data?.position == "top") {
                Gravity.TOP
            } else if (request.params.data?.position == "bottom") {
                Gravity.BOTTOM
            } else {
                Gravity.CENTER
            }
            try {
                ToastUtils.getInstance().show(message, gravity, 1500)
            } catch (e: Exception) {
                MXLog.e("UIChannel", "toast error...", e)
            }
        }
        callback.onSuccess(true)
    }


    fun loading(request: MXChannelRequest<LoadingBody>, callback: MXChannelCallback) {
        // A null body or a null `show` counts as hide. A missing message falls back to the
        // built-in default text.
        val show = request.params.data?.show == true
        val message = request.params.data?.message ?: "加载中…"
        MXLog.i("UIChannel", "loading, show=$show")
        if (show) {
            showLoading(request, message)
        } else {
            closeLoading()
        }
        // Reports the requested state, not the outcome: `showLoading` can return early without a
        // dialog and this still answers `true`.
        callback.onSuccess(show)
    }

    @SuppressLint("InflateParams")
    private fun showLoading(request: MXChannelRequest<LoadingBody>, messageStr: String) {
        // Closing first keeps only one overlay alive; otherwise the previous dialog would lose its
        // reference and could no longer be dismissed.
        closeLoading()
        MXLog.i("UIChannel", "showLoading...")
        if (!request.isVisibleToUser) {
            MXLog.i("UIChannel", "showLoading, failed! isVisibleToUser=false")
            return
        }
        val activityContext = request.activity
        if (activityContext == null) {
            MXLog.i("UIChannel", "showLoading, failed! currentActivity is null")
            return
        }
        val inflater = LayoutInflater.from(activityContext)
        // Inflated without a parent, so the layout's root params are ignored; only the
        // `dialog_loading_view` child becomes the dialog content.
        val view = inflater.inflate(R.layout.akcfc_dialog_loading, null)
        val viewLoading = view.findViewById<LinearLayout>(R.id.dialog_loading_view)
        val message = view.findViewById<TextView>(R.id.txtMessage)
        val dialog = Dialog(activityContext, R.style.akcfc_TransparentFullScreen)
        dialog.setContentView(viewLoading, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        message.text = messageStr
        // The back key cannot dismiss the overlay; only `loading` with show=false, a later
        // `showLoading`, or `alert` closes it.
        dialog.setCancelable(false)
        dialog.window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            setDimAmount(0.0f) //背景透明，不会变灰
            setGravity(Gravity.CENTER)
            attributes = params
            // Focusable unless explicitly false; false adds FLAG_ALT_FOCUSABLE_IM to the window.
            val flagFocusable = request.params.data?.flagFocusable ?: true
            if (!flagFocusable) {
                addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //透明状态栏
                this.statusBarColor = Color.TRANSPARENT
                //透明导航栏
                this.navigationBarColor = Color.TRANSPARENT
            }
        }
        dialog.show()
        // Stored only after `show()`, so early returns leave `loadingDialog` null.
        loadingDialog = WeakReference(dialog)
    }


    private fun closeLoading() {
        MXLog.i("UIChannel", "closeLoading")
        loadingDialog?.get()?.dismiss()
        loadingDialog = null
    }

    /**
     * `type` is the integer that `AlertAction.style` is compared against; any value not listed,
     * including 0, is handled like `unknow`.
     */
    enum class AlertActionStyle(type: Int) {
        unknow(0),
        cancel(1),
        normal(2),
        highlight(3);

        val type: Int

        init {
            this.type = type
        }
    }

    /**
     * `type` values for `AlertBody.style`; `alert` (2) is the default there.
     */
    enum class AlertStyle(type: Int) {
        actionSheet(1),
        alert(2);

        val type: Int

        init {
            this.type = type
        }
    }

    @Keep
    class AlertAction {
        var title: String? = null

        var style: Int? = null

        var titleSize: Int? = null

        var titleColor: String? = null

        var bgColor: String? = null

        var selected: Boolean? = false
    }

    @Keep
    class AlertBody {
        var title: String? = null

        var content: String? = null

        /**
         * Only an explicit false makes the alert non-cancelable; null keeps the dialog's own
         * defaults.
         */
        var cancelable: Boolean? = true

        var style: Int? = AlertStyle.alert.type

        var actions: MutableList<AlertAction>? = null
    }

    @Keep
    class LightAlertBody {
        /**
         * Passed unchanged to `LightTipParams`; each map's keys are interpreted there.
         */
        var messages: List<Map<String, Any>>? = null

        var btnTitle: String? = null

        var btnTitleSize: Int? = null

        var btnTitleColor: String? = null

        var btnBgColor: String? = null

        var btnBgColorStart: String? = null

        var btnBgColorEnd: String? = null

        var duration: Int? = null
    }

    @Keep
    data class NormalBottomSheetBody(
        val title: String? = null,
        val image: String? = null,
        val imageSizeRate: Double? = null,
        val message: String? = null,
        val btnTitle: String? = null
    )

    @Keep
    data class ToastBody(
        var message: String?,
        var type: String?,
        var position: String?,
    )

    @Keep
    data class LoadingBody(
        var message: String?,
        var show: Boolean?,
        var flagFocusable: Boolean?
    )

    @Keep
    data class WebpageAlertBody(
        val webUrl: String?
    )

    /**
     * Sorts actions by style: normal ones go into the list in order, while cancel, highlight and
     * unknown styles each keep only the last occurrence. Each `ActionBean` keeps its original
     * index, e.g. [cancel, normal, normal, highlight] yields a list holding indices 1 and 2,
     * cancel at 0 and highlight at 3.
     */
    fun actionSheet(request: MXChannelRequest<AlertBody>, callback: MXChannelCallback) {
        val args = request.params.data
        if (args == null) {
            callback.onArgumentError()
            return
        }
        /**
         * A non-null activity that is not a FragmentActivity yields null here and is
         * reported as an error.
         */
        val currActivity = request.activity as? FragmentActivity
        if (currActivity == null) {
            MXLog.e("UIChannel", "alert getCurrentActivity is null")
            callback.onError("alert CurrentActivity is null")
            return
        }
        val actionList = arrayListOf<ActionBean>()
        var tempCancelItem: ActionBean? = null
        var tempHighlightItem: ActionBean? = null
        var tempUnknowItem: ActionBean? = null
        /**
         * Locals are filled inside the lambda and copied out afterwards; a null `actions` leaves
         * all three single items null and the list empty.
         */
        args.actions?.apply {
            var tempCancel: ActionBean? = null
            var tempHighlight: ActionBean? = null
            var tempUnknow: ActionBean? = null
            forEachIndexed { index, action ->
                if (action.style == AlertActionStyle.cancel.type) { //取消
                    tempCancel = ActionBean(index, action.title
                        ?: "", action.titleColor ?: "", false, action.style
                        ?: -1, action.titleSize?.toFloat(), action.bgColor)
                } else if (action.style == AlertActionStyle.normal.type) {//正常
                    actionList.add(ActionBean(index, action.title
                        ?: "", action.titleColor ?: "", action.selected
                        ?: false, action.style ?: -1, action.titleSize?.toFloat(), action.bgColor))
                } else if (action.style == AlertActionStyle.highlight.type) {//高亮
                    tempHighlight = ActionBean(index, action.title
                        ?: "", action.titleColor ?: "", false, action.style
                        ?: -1, action.titleSize?.toFloat(), action.bgColor)
                } else {//未知
                    // Unknown styles are stored with style -1, whatever integer the request sent.
                    tempUnknow = ActionBean(index, action.title
                        ?: "", action.titleColor ?: "", false, -1, action.titleSize?.toFloat(), action.bgColor)
                }
            }
            tempCancelItem = tempCancel
            tempHighlightItem = tempHighlight
            tempUnknowItem = tempUnknow
        }

        val actionSheetDialog =
            ActionSheetDialog.getInstance(args.title, actionList, tempCancelItem, tempHighlightItem, tempUnknowItem,
                object : IBottomMenuListener {
                    override fun onItemClick(menuName: String?, pos: Int) {
                        MXLog.i("UIChannel", "actionSheet---onItemClick--->$menuName,pos:$pos")
                        // Forwards whatever position the dialog reports.
                        callback.onSuccess(pos)
                    }
                })
        actionSheetDialog.show(currActivity.supportFragmentManager, "actionSheetDialog")
    }


    /**
     * Dismisses any loading overlay first so it does not sit above the alert. The activity comes
     * from `topContainer`, not from `request.activity` as in the other methods.
     */
    fun alert(request: MXChannelRequest<AlertBody>, callback: MXChannelCallback) {
        closeLoading()
        val args = request.params.data
        if (args == null) {
            callback.onArgumentError()
            return
        }
        val currActivity = request.topContainer.getContextActivity()
        if (currActivity == null) {
            MXLog.e("UIChannel", "alert getCurrentActivity is null")
            callback.onError("alert CurrentActivity is null")
            return
        }
        if (currActivity is FragmentActivity) {
            val dialog = MXConfirmDialog.getInstance()
            args.title?.let { dialog.setTitle(it) }
            args.content?.let { dialog.setContent(it) }
            if (args.cancelable == false) {
                dialog.setCanceledOnTouchOutside(false)
                dialog.isCancelable = false
                dialog.setInterceptBack(true)
            }
            // The dialog is built and shown only when `actions` is non-null.
            args.actions?.apply {
                forEachIndexed { index, action ->
                    if (this.size == 1) {
                        dialog.setPositiveButton(action.title,
                            action.titleColor,
                            (action.titleSize ?: 0)
                        ) { _, _ ->
                            callback.onSuccess(0)
                            dialog.dismiss()
                        }
                    } else if (this.size == 2) {
                        if (index == 0) {
                            dialog.setNegativeButton(action.title,
                                action.titleColor,
                                (action.titleSize ?: 0)
                            ) { _, _ ->
                                callback.onSuccess(0)
                                dialog.dismiss()
                            }
                        } else {
                            dialog.setPositiveButton(action.title,
                                action.titleColor,
                                (action.titleSize ?: 0)
                            ) { _, _ ->
                                callback.onSuccess(1)
                                dialog.dismiss()
                            }
                        }
                    }
                }
                dialog.show(currActivity.getSupportFragmentManager(), "mxConfirmDialog")
            }
        } else {
            MXLog.e("UIChannel", "current container is not FragmentActivity")
        }
    }

    fun lightAlert(request: MXChannelRequest<LightAlertBody>, callback: MXChannelCallback) {
        val data = request.params.data
        if (data == null) {
            callback.onArgumentError()
            return
        }
        // Missing values default to a button title size of 14 and a duration of 0.
        LightTipParams(data.messages,
            data.btnTitle,
            data.btnTitleSize ?: 14,
            data.btnTitleColor,
            data.btnBgColor,
            data.btnBgColorStart,
            data.btnBgColorEnd,
            data.duration ?: 0).apply params@{
            // Nothing is shown, and the callback is not called, when the request has no activity.
            // The `params@` label lets `this@params` reach the `LightTipParams` while `this` is
            // the activity.
            request.activity?.apply {
                MXLightAlertDialog.getInstance(this).showLightTipDialog(this@params)
                    .setTipsOptionListener(object : LightAlertOptionListener {
                        override fun onTipsOption(@TipsOptionType option: Int, mxLightAlertDialog: MXLightAlertDialog) {
                            // Option 1 maps to 0 and option 3 maps to 1; any other option is
                            // answered as not supported.
                            when (option) {
                                1 -> {
                                    callback.onSuccess(0)
                                }
                                3 -> {
                                    callback.onSuccess(1)
                                }
                                else -> {
                                    callback.onNotSupported()
                                }
                            }
                        }
                    })
            }
        }
    }


    fun normalBottomSheet(request: MXChannelRequest<NormalBottomSheetBody>, callback: MXChannelCallback) {
        val data = request.params.data
        if (data == null) {
            callback.onArgumentError()
            return
        }
        // No activity is passed in; `showDialog` finds its own host. Close reports 0 and the
        // confirm button reports 1.
        NormalBottomSheetDialog.showDialog(data.title, data.image, data.imageSizeRate, data.message, data.btnTitle, object : OnNormalBottomDialogClickListener {
            override fun onCloseClick() {
                callback.onSuccess(0)
            }

            override fun onSureClick() {
                callback.onSuccess(1)
            }
        })
    }


    /**
     * Loads `webUrl` through the web-dialog router and shows the result on the app's current
     * activity.
     */
    fun webpageAlert(request: MXChannelRequest<WebpageAlertBody>, callback: MXChannelCallback) {
        val data = request.params.data
        if (data == null) {
            callback.onArgumentError()
            return
        }
        // The top activity comes from MXApp, not from the request; a non-FragmentActivity here
        // yields null.
        val topActivity = MXApp.getCurrentActivity() as? FragmentActivity
        // A missing or non-fragment activity is reported as an argument error, not as a generic
        // error as in `alert`.
        if (topActivity == null) {
            MXLog.e("UIChannel", "getCurrentActivity is null")
            callback.onArgumentError()
            return
        }
        // Showing a fragment on a finishing or destroyed activity would fail, so the request ends
        // here with no callback.
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return
        }
        // The router's result is cast to a nullable `DialogFragment`; a null result shows nothing
        // and is shown with an empty tag otherwise.
        val dialog = MXWebDialogFragmentRouter
            .builder()
            .url(data.webUrl)
            .build()
            .execute() as DialogFragment?

        dialog?.show(topActivity.supportFragmentManager, "")
    }
}
