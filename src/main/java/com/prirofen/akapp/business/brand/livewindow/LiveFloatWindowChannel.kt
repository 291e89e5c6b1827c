/*
 * Handles channel requests from React Native and Flutter pages in four areas: showing or removing
 * a live-stream floating window, decoding a QR code from an image, and closing named pages.
 * liveFloatWindowChange checks the request and the current activity first. It then calls
 * changeLiveFloatWindow, which either removes the floating windows from the page root or calls
 * getLiveData. getLiveData swaps any existing window for a new one anchored bottom-right. EventBus
 * events on the main thread move the window between half-hidden and fully shown, and an activity
 * result with request code 20 rebuilds the window from the body stored on it.
 */
package com.prirofen.akapp.business.brand.livewindow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.api.entity.LiveProductVO
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.prirofen.akapp.rn.runtime.RNActivity
import com.prirofen.akapp.utils.log.AKLog
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.optString
import com.bridalix.flutter.runtime.MXFlutterActivity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveFloatWindowChannel : IMXChannel {

    /**
     * Set from the request's fromSource when a window is shown and reset to 0 when windows are
     * closed.
     */
    private var mFromSource = 0
    /**
     * Starts empty and takes the request's trackPageName, or an empty string if it is absent, each
     * time a window is shown.
     */
    private var mTrackPageName: String? = null

    /**
     * Registering here means every new instance starts receiving MXChannelEvent posts in onEvent
     * as soon as it is built.
     */
    init {
        EventBus.getDefault().register(this)
        mTrackPageName = ""
    }

    /**
     * Scans only the direct children of the page root and calls viewCallback once for each
     * AKCLiveFloatWindow found, so two stacked windows would both be handled. Activities that are
     * neither Flutter nor RN pages have no container, and the callback never runs for them.
     */
    private fun findTargetView(attachActivity: Activity, viewCallback: ViewStatusCallback) {
        val container: ViewGroup?
        if (attachActivity is MXFlutterActivity) {
            container = attachActivity.getRootView()
        } else if (attachActivity is RNActivity) {
            container = attachActivity.getRootView()
        } else {
            container = null
        }
        if (null != container) {
            for (i in 0 until (container.childCount)) {
                val rootView = container.getChildAt(i)
                if (rootView is AKCLiveFloatWindow) {
                    AKLog.i("LiveWindowChannel", "viewCallback onViewFind----")
                    viewCallback.onViewFind(container, rootView)
                }
            }
        }
    }


    /**
     * A host that is not a FragmentActivity is only logged. Of the remaining hosts, only RN or
     * Flutter pages get a window; any other FragmentActivity type is ignored without a log.
     */
    fun getLiveData(topContainerActivity: Activity, windowBody: FloatWindowBody) {
        if (topContainerActivity !is FragmentActivity) {
            AKLog.e(
                "LiveWindowChannel",
                "getLiveData ---> attachActivity is not fragmentActivity"
            )
            return
        }
        val attachActivity = topContainerActivity

        if ((attachActivity is RNActivity || attachActivity is MXFlutterActivity)) {
            val floatView = AKCLiveFloatWindow(attachActivity)
            AKLog.d("LiveWindowChannel", "add floatView")
            val container: ConstraintLayout?
            if (attachActivity is RNActivity) {
                container = attachActivity.getRootView()
            } else if (attachActivity is MXFlutterActivity) {
                container = attachActivity.getRootView()
            } else {
                container = null
            }

            // Any window already attached is removed before the new one is added, so the page is
            // meant to hold a single floating window.
            if (null != container) {
                for (i in 0 until (container.childCount)) {
                    val rootView = container.getChildAt(i)
                    if (rootView is AKCLiveFloatWindow) {
                        AKLog.d("LiveWindowChannel", "已经存在，先移除.")
                        container.removeView(rootView)
                    }
                }
            }

            val floatViewWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
            val floatViewHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

            //默认右下角
            val layoutParams = ConstraintLayout.LayoutParams(floatViewWidth, floatViewHeight)
            // Anchored to the parent's right and bottom edges, 16dp from the right and 288dp above
            // the bottom; the view's own content sets its size.
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.rightMargin = SizeUtils.dp2px(16F)
            layoutParams.bottomMargin = SizeUtils.dp2px(288F)
            container?.addView(floatView, layoutParams)
            val liveProductVO = LiveProductVO()
            liveProductVO.setLiveNo(windowBody.liveNo)
            liveProductVO.setLiveStatus(windowBody.liveStatus)
            liveProductVO.setCoverUrl(windowBody.coverUrl)
            // A missing or non-numeric planBeginTime becomes 0. For example, "1700" gives 1700L,
            // while "abc" or null gives 0L.
            val tempPlanTime: Long = windowBody.planBeginTime?.toLongOrNull() ?: 0L
            liveProductVO.setPlanBeginTime(tempPlanTime)

            // Storing the original body on the view lets onActivityResult rebuild the window from
            // it later.
            floatView.mCurrentFloatWindowBody = windowBody
            floatView.mCurrentLiveProductVO = liveProductVO
            // The 20 passed here is the same value that onActivityResult checks as its request
            // code; a missing fromSource is passed as 0.
            floatView.judgeAndShow(
                topContainerActivity,
                liveProductVO,
                windowBody.fromSource ?: 0,
                20, windowBody.trackPageName
            )
        }
    }


    /**
     * Channel events are delivered on the main thread, which the view changes made in
     * switchFloatWindow rely on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MXChannelEvent) {
        if ("event.notify.switchLiveFloatWindow" == event.eventName) {
            val rootJsonObject = event.param
            if (rootJsonObject != null) {
                // A null isFull falls back to "1", so the window is restored rather than hidden.
                val isFull: String? = rootJsonObject.optString("isFull")
                switchFloatWindow(isFull ?: "1")
            }
        } else if ("event.notify.natDisposeLiveFloatWindow" == event.eventName) {
            val currentActivity =
                BaseActivityLifecycle.getInstance().getCurActivity()
            AKLog.i(
                "LiveWindowChannel",
                "finish currentActivity ---> ${currentActivity?.localClassName}"
            )
        }
    }

    /**
     * "0" moves each found window half out of the screen and "1" brings it back. Any other value,
     * or no current activity, changes nothing.
     */
    private fun switchFloatWindow(isFull: String) {
        val attachActivity = BaseActivityLifecycle.getInstance().getCurActivity()
        if (null != attachActivity) {
            if ("0" == isFull) {
                findTargetView(
                    attachActivity,
                    object : ViewStatusCallback {
                        override fun onViewFind(
                            viewGroup: ViewGroup,
                            floatView: AKCLiveFloatWindow
                        ) {
                            floatView.hideHalfOutScreen()
                        }
                    })
            } else if ("1" == isFull) {
                findTargetView(
                    attachActivity,
                    object : ViewStatusCallback {
                        override fun onViewFind(
                            viewGroup: ViewGroup,
                            floatView: AKCLiveFloatWindow
                        ) {
                            floatView.returnFromHalfHide()
                        }
                    })
            }
        }
    }


    /**
     * Lets each caller of findTargetView decide what happens to a window once it is found, such as
     * removing, half-hiding, restoring or rebuilding it.
     */
    interface ViewStatusCallback {
        fun onViewFind(viewGroup: ViewGroup, floatView: AKCLiveFloatWindow)
    }

    /**
     * 从图片里面获取二维码Info
     */
    fun getPicQRCodeInfo(
        request: MXChannelRequest<PicBody?>,
        callback: MXChannelCallback
    ) {
        // Decoding runs on the IO scheduler, and the observer is also called on an IO thread, so
        // callback is invoked off the main thread.
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            try {
                val path: String? = request.params.data?.path
                val qrCodeData: String? =
                    if (path?.startsWith("content://", true) == true) {
                        val uri: Uri = Uri.parse(path)
                        val file = MXImageFile(uri)
                        val bitmap = file.toBitmap()
                        val data = if (bitmap != null) {
                            val decode = QRCodeDecoder.syncDecodeQRCode(bitmap)
                            // The bitmap is used only for this one decode, so it is recycled as
                            // soon as the result is in hand.
                            if (!bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                            decode
                        } else {
                            null
                        }
                        data
                    } else {
                        QRCodeDecoder.syncDecodeQRCode(path)
                    }

                // A decode that yields null is emitted as an empty string, which onNext then
                // reports as a null result.
                emitter.onNext(qrCodeData ?: "")
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
                AKLog.i("LiveWindowChannel", "getPicQRCodeInfo handleBitmapProble---> $e")
            }
        })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    AKLog.i(
                        "LiveWindowChannel",
                        "natGetQRCodeInfo handleScanResult ---> result == $t"
                    )
                    // A found code is returned as a one-item list. Finding no code is reported as
                    // success with null, not as an error.
                    if (!StringUtils.isEmpty(t)) {
                        val data: MutableList<String?> = ArrayList<String?>()
                        data.add(t)
                        callback.onSuccess(data)
                    } else {
                        callback.onSuccess(null)
                    }
                }

                override fun onError(e: Throwable) {
                    AKLog.e(
                        "LiveWindowChannel",
                        "natGetQRCodeInfo handleScanResult  onError",
                        e
                    )
                    // Exceptions are also reported as success with null data, so the caller cannot
                    // tell a failed read from an image with no QR code.
                    callback.onSuccess(null)
                }

                override fun onComplete() {
                }
            })
    }


    /**
     * Each failed check reports its own error and stops. Once all checks pass, success is reported
     * whatever changeLiveFloatWindow then does, even if it returned early because liveNo was
     * empty.
     */
    fun liveFloatWindowChange(
        request: MXChannelRequest<FloatWindowBody?>,
        callback: MXChannelCallback
    ) {
        val bodyData: FloatWindowBody = request.params.data ?: run {
            AKLog.e(
                "LiveWindowChannel",
                "liveFloatWindowChange ---> bodyData == null"
            )
            callback.onArgumentError()
            return
        }
        val attachActivity = BaseActivityLifecycle.getInstance().getCurActivity() ?: run {
            AKLog.e(
                "LiveWindowChannel",
                "liveFloatWindowChange ---> attachActivity == null"
            )
            callback.onError("attachActivity == null")
            return
        }
        if (attachActivity !is FragmentActivity) {
            AKLog.e(
                "LiveWindowChannel",
                "liveFloatWindowChange ---> attachActivity is not fragmentActivity"
            )
            callback.onError("attachActivity is not fragmentActivity")
            return
        }
        changeLiveFloatWindow(attachActivity, bodyData)
        callback.onSuccess()
    }


    /**
     * isShow is tested before liveNo. A request with isShow 0 or missing removes the windows even
     * without a liveNo, while isShow 1 with an empty liveNo only logs and leaves the page
     * unchanged.
     */
    fun changeLiveFloatWindow(curActivity: Activity, windowBody: FloatWindowBody) {
        val liveNo: String? = windowBody.liveNo
        val isShow: Int = windowBody.isShow ?: 0
        val fromSource: Int = windowBody.fromSource ?: 0
        AKLog.i(
            "LiveWindowChannel",
            "changeLiveFloatWindow ---> liveNo:$liveNo,isShow:$isShow,fromSource:$fromSource"
        )
        if (isShow == 0) {
            mFromSource = 0
            findTargetView(curActivity, object : ViewStatusCallback {
                override fun onViewFind(viewGroup: ViewGroup, floatView: AKCLiveFloatWindow) {
                    AKLog.i(
                        "LiveWindowChannel",
                        "onViewFind call ---> liveFloatWindowChange remove floatView"
                    )
                    viewGroup.removeView(floatView)
                }
            })
            return
        }

        if (liveNo.isNullOrEmpty()) {
            AKLog.e(
                "LiveWindowChannel",
                "changeLiveFloatWindow ---> activityId is null"
            )
            return
        }

        mFromSource = fromSource
        mTrackPageName = windowBody.trackPageName ?: ""
        getLiveData(curActivity, windowBody)

    }


    /**
     * 关闭指定的多个页面
     */
    fun natRouterPopPage(
        request: MXChannelRequest<PageInfo?>,
        callback: MXChannelCallback
    ) {
        val bodyData = request.params.data
        val pageNames: MutableList<String>? = bodyData?.pageNames
        // A missing or empty list means there is nothing to close, and it is still reported as
        // success.
        if (pageNames == null || pageNames.isEmpty()) {
            callback.onSuccess()
            return
        }
        // Starting the iterator past the last element makes previous() return the newest activity
        // first, so pages are matched from the top of the stack downward.
        val iterator = MXApp.activityStacks.listIterator((MXApp.activityStacks.size))
        var index = 0
        // Example: with pageNames ["A","B"] and a stack of A, B, A from bottom to top, the top A
        // and then B are finished. When the bottom A is reached, index is already 2, so the loop
        // breaks and that page stays open.
        while (iterator.hasPrevious()) {
            val activityInfo = iterator.previous()
            // RN pages are matched by componentName and Flutter pages by url; activities of any
            // other type are passed over.
            if (activityInfo.activity is RNActivity) {
                val activity = (activityInfo.activity as RNActivity)
                if (pageNames.contains(activity.componentName)) {
                    // Stops once as many pages have been finished as there are names; a name that
                    // appears twice in pageNames allows two matching pages to be finished.
                    if (index == pageNames.size) {
                        break
                    }
                    index++
                    val message = "RNPage:${activity.componentName}"
                    MXLog.i("natRouterPopPage", message)
                    activityInfo.activity.finish()
                }
            } else if (activityInfo.activity is MXFlutterActivity) {
                val activity = (activityInfo.activity as MXFlutterActivity)
                if (pageNames.contains(activity.url)) {
                    if (index == pageNames.size) {
                        break
                    }
                    index++
                    val message = "FlutterPage:${activity.url}"
                    MXLog.i("natRouterPopPage", message)
                    activityInfo.activity.finish()
                }
            }
        }
        callback.onSuccess()
    }

    /**
     * Only request code 20 is handled. Each found window is rebuilt through getLiveData, which
     * removes the old window and adds a fresh one built from the stored body, but only when that
     * body has a non-empty liveNo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20) {
            AKLog.i("LiveWindowChannel", "----浮窗权限回调----")
            val attachActivity = BaseActivityLifecycle.getInstance().getCurActivity()
            if (null != attachActivity) {
                findTargetView(
                    attachActivity,
                    object : ViewStatusCallback {
                        override fun onViewFind(
                            viewGroup: ViewGroup,
                            floatView: AKCLiveFloatWindow
                        ) {
                            if (floatView.mCurrentFloatWindowBody != null) {
                                val liveNo: String? = floatView.mCurrentFloatWindowBody?.liveNo
                                if (!liveNo.isNullOrEmpty()) {
                                    getLiveData(
                                        attachActivity,
                                        floatView.mCurrentFloatWindowBody!!
                                    )
                                }
                            }
                        }
                    })
            }
        }
    }


    @Keep
    data class FloatWindowBody(
        var activityId: String? = "",
        var activitySpuId: String?,
        var liveNo: String?,
        var liveStatus: Int?,
        var coverUrl: String?,
        var planBeginTime: String?,
        var isShow: Int? = 0, //0:关闭 1:打开
        var fromSource: Int? = 0,
        var trackPageName: String? = ""
    )

    /**
     * pageNames may hold both RN component names and Flutter page urls, since natRouterPopPage
     * checks each name against both kinds of page.
     */
    @Keep
    data class PageInfo(
        var pageNames: MutableList<String>?
    )

    @Keep
    data class PicBody(
        var path: String?
    )

    companion object {

    }
}
