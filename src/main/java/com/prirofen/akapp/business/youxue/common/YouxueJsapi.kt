/*
 * Gives 优学 pages four JS-callable methods on an AKCProvider: media preview, subscription lookup,
 * adding a calendar reminder and opening a forward dialog. Each method reads its arguments from
 * the JSONObject the hybrid layer passes in. It answers through the optional JSCallback, using
 * code 101 for missing input and 106 for other failures. UI work is posted with
 * AndroidSchedulers.mainThread().scheduleDirect, so anything thrown inside those blocks happens
 * after the method has returned and is not caught by its try.
 */
package com.prirofen.akapp.business.youxue.common

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YXMediaPreviewParams
import com.prirofen.akapp.business.youxue.detail.model.YXQuerySubscriberParams
import com.prirofen.akapp.business.youxue.detail.view.YouxueSubscriber
import com.prirofen.akapp.business.youxue.forward.view.YXForwardDialog
import com.prirofen.lib.hybrid.AKCProvider
import com.prirofen.lib.hybrid.JSCallback
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.android.library.kit.util.T
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * 优学需要暴露给JS使用的AKCProvider方法
 */
@Keep
open class YouxueJsapi : AKCProvider() {

    /**
     * @function 支持预览类型：仅限图片或视频
     * { index: 0,
     *   list : [
     *      { type: 1 图片/视频类型 ,
     *         url,
     *         coverUrl
     *      }
     *     ]
     *  }
     */
    fun mediaPreview(params: JSONObject, callback: JSCallback?) {
        try {
            // The JSONObject is serialized and parsed into YXMediaPreviewParams. A null result or
            // a null or empty list answers 101, and any exception here answers 106.
            val param = JSON.fromJson(params.toString(), YXMediaPreviewParams::class.java)
            if (param == null || param.list.isNullOrEmpty()) {
                callback?.onError(101, "")

            } else {
                // The preview only runs later on the main thread, so onSucceed is sent as soon as
                // it is queued, before anything is shown.
                AndroidSchedulers.mainThread().scheduleDirect { YXBizCommonUtils.previewMedia(getContext(), param.list, param.index) }
                callback?.onSucceed()
            }
        } catch (e: Exception) {
            callback?.onError(106, "")
            printYouxueJsApiError(106, "")
        }
    }

    /**
     * @param params : 格式: {
     *  "ids": [                                //查询订阅信息的id列表，查询多个
     *    "res_28qzbUyuZ2cRmzS_Kg6663",
     *    "res_28sU67gipMeVbFhFdRY663",
     *    "res_298N0DgnHQa53APStX2663"
     *  ]
     *}
     * @param callback : 返回每个id对应的订阅状态 : {
     *     "res_28qzbUyuZ2cRmzS_Kg6663": true,     //业务id:订阅:未订阅状态
     *    "res_28qzbUyuZ2cRm_6663": false
     * }
     */
    fun querySubscribe(params: JSONObject, callback: JSCallback?) {
        try {
            // Parsing works as in mediaPreview, and the lookup below runs on the calling thread,
            // so the callback fires before this method returns.
            val param = JSON.fromJson(params.toString(), YXQuerySubscriberParams::class.java)
            if (param == null || param.ids.isNullOrEmpty()) {
                callback?.onError(101, "")
                printYouxueJsApiError(101, "")

            } else {
                val map = HashMap<String, Any?>()
                // Each id is read from YXPref under "YOUXUE_SUBSCRIBED:" plus the id, defaulting
                // to false. For ids ["a","b"] with only a stored as true, the callback gets {a:
                // true, b: false}, and a repeated id yields one entry.
                param.ids?.forEach { map[it] = YXPref.get().getBooleanValue("YOUXUE_SUBSCRIBED:$it", false) }
                callback?.onSucceedWithData(map)
            }
        } catch (e: Exception) {
            callback?.onError(106, "")
            printYouxueJsApiError(106, "")
        }
    }


    /**
     * @param params : 格式: {"studytourId":"585fd482a33f4016882823cc56d40063",
     *                     "title":"授课主题",
     *                     "desc":"课程介绍",
     *                     "startTime":1635818178593,
     *                     "endTime":1635818178593}
     * @param callback : 格式 :{studytourId: true}
     * @function 加入手机日历
     */
    fun youxueSubscribe(params: JSONObject, callback: JSCallback?) {
        try {
            val id = params.optString("studytourId")
            val title = params.optString("title")
            val desc = params.optString("desc")

            // optLong gives 0 for a missing or non-numeric time, so such input fails the 0L check
            // below and answers 101, just like a missing id.
            val startTime = params.optLong("startTime")
            val endTime = params.optLong("endTime")
            if (TextUtils.isEmpty(id) || startTime == 0L || endTime == 0L) {
                callback?.onError(101, "")
                return
            }
            // Reminders need a FragmentActivity, and any other context answers 106 without
            // scheduling anything.
            if (getContext() is FragmentActivity) {
                val schedulers = AndroidSchedulers.mainThread()
                schedulers.scheduleDirect {
                    YouxueSubscriber(getContext() as FragmentActivity).addReminder(id, title, desc, startTime, endTime) {
                        // The reminder result is a nullable Boolean, and only true counts as
                        // success. Null or false shows the failure toast and answers 106.
                        if (it != null && it) {
                            T.s(R.string.yx_calender_sub_success)
                            val map = HashMap<String, Any?>()
                            // The success data has the id as its only key, so id "abc" yields
                            // {abc: true}.
                            map[id] = true
                            callback?.onSucceedWithData(map)

                        } else {
                            T.s(R.string.yx_calender_sub_failed)
                            callback?.onError(106, "")
                            printYouxueJsApiError(106, "")
                        }
                    }
                }

            } else {
                callback?.onError(106, "")
                printYouxueJsApiError(106, "")
            }
        } catch (e: Exception) {
            callback?.onError(106, "")
            printYouxueJsApiError(106, "")
        }
    }


    /**
     * @param params : 格式: {"studytourId":"585fd482a33f4016882823cc56d40063"}
     * @function 个性化转发
     */
    fun youxueTrans(params: JSONObject, callback: JSCallback?) {
        try {
            // A missing or empty studytourId answers 101 and opens nothing.
            val id = params.optString("studytourId")
            if (TextUtils.isEmpty(id)) {
                callback?.onError(101, "")
                printYouxueJsApiError(101, "")
                return

            } else {
                // The block below runs later on the main thread, outside the surrounding try, so
                // the context is checked here; onSucceed is sent before the dialog loads.
                val activity = getContext() as? FragmentActivity
                if (activity == null) {
                    callback?.onError(106, "")
                    printYouxueJsApiError(106, "")
                    return
                }
                AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                    // The dialog receives the id in a Bundle under the same "studytourId" key the
                    // JS side sent.
                    val bundle = Bundle()
                    bundle.putString("studytourId", id)
                    YXForwardDialog(activity, bundle).loadData()
                })
                callback?.onSucceed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(106, "")
            printYouxueJsApiError(106, "")
        }
    }


    /**
     * JSAPI错误打印
     */
    private fun printYouxueJsApiError(code: Int, errorMsg: String?) {
        try {
            throw RuntimeException("code = $code, errorMsg = $errorMsg")
        } catch (e: Exception) {
        }
    }
}
