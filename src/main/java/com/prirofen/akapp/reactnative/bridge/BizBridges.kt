/*
 * Exposes native popups to the React Native side through four channel handlers. Each handler reads
 * a typed body from request.params.data, shows a popup on an activity and reports back through
 * MXChannelCallback. popTip keeps a weak reference to the open bubble so that only one tip can be
 * open at a time. The dismiss listener clears that reference and also sends the success result.
 * showHomeCategoryPop parses its JSON on the calling thread and then builds the popup on the main
 * looper.
 */
package com.prirofen.akapp.reactnative.bridge

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.prirofen.akapp.business.home.widget.CategoryPopup
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.prirofen.akapp.reactnative.bridge.dialog.AKCLabelDialog
import com.prirofen.akapp.reactnative.bridge.entity.WholesaleCategory
import com.prirofen.akapp.rn.runtime.utils.addJsonObject
import com.prirofen.akapp.utils.StatusBarUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.gson
import com.bridalix.arch.utils.SizeUtils
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import com.xujiaji.happybubble.Util
import java.lang.ref.WeakReference

/**
 * 业务桥接，提供 RN 可调用的渠道方法。
 */
class BizBridges : IMXChannel {

    companion object {
        private const val TAG = "BizBridges"
    }

    /**
     * 气泡弹窗
     */
    private var bubbleDialog: WeakReference<BubbleDialog>? = null
    /**
     * Shows a text bubble with an orange gradient, placed from dp coordinates. With the defaults,
     * the clicked x is 100 + 32/2 = 116dp and the clicked y is 30 + 34 + 84 = 148dp plus the
     * status bar height in px. The left margin is startX - 9, which is 91dp.
     */
    fun popTip(request: MXChannelRequest<GuideBody>,
               callback: MXChannelCallback) {
        // The field stays non-null until the dismiss listener clears it, even if the dialog itself
        // has been collected. A second request while a tip is open therefore gets an error.
        if (bubbleDialog != null) {
            MXLog.d("BizUIChannel", "natPopTip, bubbleDialog已存在！")
            callback.onError("")
            return
        }
        val param = request.params.data
        if (param == null) {
            callback.onArgumentError()
            return
        }
        val content = param.content
        // Any missing coordinate falls back to a fixed dp default.
        val startX = param.startX ?: 100f
        val startY = param.startY ?: 30f
        val startW = param.startW ?: 32f
        val startH = param.startH ?: 34f
        Log.d("BizUIChannel", "natPopTip, startX=$startX, startY=$startY, startW=$startW, startH=$startH")
        val activity = MXApp.getCurrentActivity()
        val bubbleLayout = BubbleLayout(activity)
        bubbleLayout.setLookLength(Util.dpToPx(activity, 5f))
        bubbleLayout.setLookWidth(Util.dpToPx(activity, 15f))
        bubbleLayout.setBubbleRadius(Util.dpToPx(activity, 16f))
        bubbleLayout.setArrowTopRightRadius(Util.dpToPx(activity, 3f))
        bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(activity, 3f))
        bubbleLayout.setArrowDownLeftRadius(0)
        bubbleLayout.setArrowDownRightRadius(0)
        bubbleLayout.setShadowRadius(0)
        bubbleLayout.setBubbleGradientBg("#FD5026", "#FF7A41")
        val textView = TextView(activity)
        textView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        textView.setTextColor(Color.WHITE)
        textView.textSize = 14f
        textView.setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
        textView.text = content
        val bubble = BubbleDialog(activity)
            .setBubbleContentView(textView)
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(startX - 9), 0, SizeUtils.dp2px(15f), 0)
            .setClickedPosition(
                SizeUtils.dp2px(startX + startW / 2),
                SizeUtils.dp2px(startY + startH + 84) + StatusBarUtils.getStatusBarHeight(activity)
            )
            .setTransParentBackground()
            .setBubbleLayout(bubbleLayout)
            .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.RIGHT)
        // The callback completes only here, so the caller gets its result when the bubble closes,
        // not when it is shown.
        bubble.setOnDismissListener {
            // 弹窗消失后置空，以便下次继续使用
            bubbleDialog?.clear()
            bubbleDialog = null
            callback.onSuccess(true)
        }
        bubble.show()
        // The reference is stored after show(), so the bubble is tracked from the moment it is on
        // screen.
        bubbleDialog = WeakReference(bubble)
    }

    /**
     * 活动标签弹窗
     */
    fun activityTag(request: MXChannelRequest<TagALertBody>,
                    callback: MXChannelCallback) {
        val param = request.params.data
        if (param == null) {
            callback.onArgumentError()
            return
        }
        val labelList = param.listData
        val title = param.title
        // Null url or desc values become empty strings. A null listData gives an empty list, which
        // is then rejected below.
        val labels = labelList?.map { AKCLabelDialog.Label(it.url ?: "", it.desc ?: "") }?.toMutableList() ?: mutableListOf()
        if (labels.isEmpty()) {
            callback.onError(" labels is empty")
            return
        }

        val activity = MXApp.getCurrentActivity()
        // If there is no current activity, no dialog is shown.
        activity?.run {
            AKCLabelDialog(this)
                .bind(title, labels)
                .show()
        }
        // Success is reported in every case that gets here, including when no dialog was shown
        // because there was no current activity.
        callback.onSuccess(true)
    }

    /**
     * 弹窗——首页分类弹窗
     */
    fun showHomeCategoryPop(request: MXChannelRequest<CategoryPopBody>,
                            callback: MXChannelCallback) {
        // categories is JSON text for a list of WholesaleCategory, and code is passed to the popup
        // as its current selection. Both must be non-blank, or the request gets an argument error.
        val popCategories = request.params.data?.categories
        val popCode = request.params.data?.code
        // topInset is in dp and defaults to 126. It is converted to px and used as the popup's
        // vertical offset below the anchor.
        val topInset = request.params.data?.topInset?.toFloat() ?: 126f
        val insetOffset = SizeUtils.dp2px(topInset)

        if (!popCategories.isNullOrBlank() && !popCode.isNullOrBlank()) {
            try {
                val categories = popCategories
                val code = popCode
                // 在投递前解析，使解析异常能被下方捕获
                val type = object : TypeToken<List<WholesaleCategory>>() {}.type
                val data: List<WholesaleCategory> = gson.fromJson(categories, type)
                // Exceptions thrown inside this posted block run later on the main thread, so the
                // try/catch around it does not catch them.
                Handler(Looper.getMainLooper()).post {
                    val list = data.map {
                        // A null itemCode becomes an empty string.
                        ActivityCategory(it.itemCode ?: "", it.itemName, it.count)
                    }
                    val activity = request.activity
                    val popup = CategoryPopup(request.context)
                    popup.initData(list.toMutableList(), code)
                    popup.setCallback(object : CategoryPopup.Callback {
                        override fun onItemSelected(category: ActivityCategory?, selectPosition: Int) {
                            // A null category returns an empty code to the caller.
                            val code = category?.activityTagNo ?: ""
                            callback.onSuccess(code)
                            popup.dismiss()
                        }

                        // Closing the popup without choosing an item reports success with no
                        // value.
                        override fun onDismiss() {
                            callback.onSuccess()
                        }

                    })
                    // 以内容根视图的第一个子视图为锚点弹出
                    if (activity != null) {
                        val rootView = (activity.findViewById<ViewGroup>(android.R.id.content))
                        // If the content root has no child, nothing is shown and neither popup
                        // callback can fire.
                        if (rootView != null && rootView.childCount > 0) {
                            val target = rootView.getChildAt(0)
                            popup.showAsDropDown(target, 0, insetOffset, 0)
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                MXLog.e(TAG, "homeCategoryPop, categories 转换失败！", e)
                callback.onArgumentError()
            } catch (e: Exception) {
                MXLog.e(TAG, "homeCategoryPop", e)
                callback.onError(e)
            }
        } else {
            callback.onArgumentError()
        }
    }

    /**
     * 全局弹窗，弹小窗
     */
    fun natUIMessage(request: MXChannelRequest<GlobalMessage>,
                    callback: MXChannelCallback) {
        // Shows a floating React Native module by name and reports success right after show()
        // returns. The request must include a moduleName. Size is optional, and the auto-dismiss
        // delay is set to 8000.
        try {
            val moduleName = request.params.data?.moduleName
            if (moduleName.isNullOrEmpty()) {
                callback.onArgumentError()
                return
            }
            // Serialising a Map gives a JSON object, so asJsonObject holds. Missing params produce
            // an empty Bundle.
            val reactParams = request.params.data?.params ?: emptyMap()
            val launchOptions = Bundle().addJsonObject(gson.toJsonTree(reactParams).asJsonObject)
            // A missing size passes null for both width and height.
            FloatMessageManage.with(request.context, moduleName)
                .setSize(request.params.data?.size?.width, request.params.data?.size?.height)
                .setLaunchOptions(launchOptions)
                .setAutoDismissDelay(8000)
                .show()
            callback.onSuccess()
        } catch (e: Exception) {
            MXLog.e(TAG, "natUIMessage error", e)
            callback.onError(e)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="DataModels">

    @Keep
    data class TagALertModel(
        val url: String?,
        val  desc: String?,
        val width: Float?,
        val height: Float?,
    )

    /**
     * Request body for popTip. startX, startY, startW and startH are dp values, and each one has
     * its own default when null.
     */
    @Keep
    data class GuideBody(
        var content: String?,
        var startX: Float?,
        var startY: Float?,
        var startW: Float?,
        var startH: Float?,
        var popW: Float?,
        var popH: Float?,
    )

    /**
     * Request body for activityTag. Each item in listData becomes one label in the dialog.
     */
    @Keep
    data class TagALertBody(
       var  title: String?,
        var  listData: List<TagALertModel>?
    )

    /**
     * Request body for showHomeCategoryPop. categories holds JSON text rather than a structured
     * list.
     */
    @Keep
    data class CategoryPopBody(
        var categories:String?,
        var code: String?,
        var topInset: Int?
    )

    /**
     * Request body for natUIMessage. params is converted into the module's launch options Bundle.
     */
    @Keep
    data class GlobalMessage(
        val moduleName: String?,
        val params: Map<String, Any>?,
        val size: MessageSize?
    )

    /**
     * Both dimensions are non-null when a size is present. The whole size may still be absent from
     * the request.
     */
    @Keep
    data class MessageSize(
        val width: Int,
        val height: Int
    )
    // </editor-fold>
}
