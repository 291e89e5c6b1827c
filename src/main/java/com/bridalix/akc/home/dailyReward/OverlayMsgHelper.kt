/*
 * Shows a red-packet banner as a PopupWindow at the top of the current activity when an EventBus
 * "notification_banner" event lists a supported biz type. onEvent parses the bizTypes array,
 * checkRequest picks at most one type per event using per-user dates kept in AppSettings,
 * fetchDailyMessage loads the data, and show builds the view and popup and plays the enter
 * animation. A Handler runnable plays the exit animation 3000 ms after the latest show, and
 * dismissing the popup clears mPopupWindow. The banner state is shared across these methods:
 * bizType, mPopupWindow, mMsgView, mHandler and mLastHashCode. register must be called first, or
 * no events arrive.
 */
package com.bridalix.akc.home.dailyReward

import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.PopupWindow

import com.google.gson.Gson
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.home.R
import com.bridalix.akc.home.dailyReward.entity.DailyMessage
import com.bridalix.akc.home.dailyReward.entity.GrandRedPacketModel
import com.bridalix.akc.home.dailyReward.entity.LimitRedPacketModel
import com.bridalix.akc.home.dailyReward.model.OverlayMsgModel
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DateUtils
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.arch.utils.optJsonArray

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 *     desc   : 悬浮消息助手
 * </pre>
 */
class OverlayMsgHelper {

     /**
      * Holds one shared instance, created on the first getInstance call and returned by every
      * later call.
      */
     companion object {
          private var instance: OverlayMsgHelper? = null

         fun getInstance(): OverlayMsgHelper {
               return instance ?: let {
                   OverlayMsgHelper().also { instance = it }
               }
          }
    }

     /**
      * Set by checkRequest and reset to null at the start of each banner event. getBodyView reads
      * it to pick the view class.
      */
     private var bizType: String? = null
     private var mPopupWindow: PopupWindow? = null
     private var mMsgView: BaseOverlayMsgView<*>? = null
     private var mHandler: Handler? = null
     /**
      * Hash code of the activity that last showed the banner, or -1 before any show. When the
      * current activity's hash differs, the old popup is dismissed so the new one attaches to the
      * current window.
      */
     private var mLastHashCode = -1
     /**
      * These getters rebuild the key on every access, so each user id keeps its own last-shown
      * date.
      */
     private val LIMIT_RED_PACKET_KEY: String get() = "LIMIT_RED_PACKET_" + AppSettings.getUserId()
     private val GRAND_RED_PACKET_KEY: String get() = "GRAND_RED_PACKET_" + AppSettings.getUserId()

     private val onTouchViewListener: BaseOverlayMsgView.OnTouchViewListener = object : BaseOverlayMsgView.OnTouchViewListener {
          override fun onViewPress() {
          }

          override fun onViewBack() {
          }

          override fun onViewClick() {
          }

          // A swipe up cancels the pending auto-exit and dismisses the popup at once, without the
          // exit animation.
          override fun onSlideTop() {
              if (mMsgView != null) {
                  mHandler?.removeCallbacks(runnable)
                  mPopupWindow?.dismiss()
              }
          }
    }

     /**
      * Plays the exit animation only if both the view and the popup still exist. The popup is
      * dismissed when the animation ends.
      */
     private val runnable: Runnable = Runnable {
        val messageView = mMsgView
        val popupWindow = mPopupWindow
          if (messageView != null && popupWindow != null) {
            exit(messageView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
     fun onEvent(event: MXChannelEvent) {
        MXLog.e("OverlayMsgHelper", "event=" + Gson().toJson(event))
          if (event.eventName == "notification_banner") {
            val param = event.param ?: return
            // Clearing bizType stops a type chosen for an earlier event from carrying into this
            // one.
            bizType = null
            try {
                val bizTypesObj = param.optJsonArray("bizTypes")
                  if (bizTypesObj != null) {
                    @Suppress("UNCHECKED_CAST")
                    val bizTypes: List<String>? = Gson().fromJson(bizTypesObj, List::class.java) as List<String>?;
                    MXLog.e("OverlayMsgHelper", "bizTypes=" + Gson().toJson(bizTypes))
                      if (bizTypes.isNullOrEmpty()) {
                        return
                    }
                    checkRequest(bizTypes)
                }
            } catch (e: Exception) {
                MXLog.i("OverlayMsgHelper", e.message ?: "解析报错")
            }
        }
    }

     private fun checkRequest(bizTypes: List<String>) {
        // An empty stored date never matches today, so a type that has not been shown before
        // qualifies.
        val today = DateUtils.getToday().toString()
        val grandDate = AppSettings.get(GRAND_RED_PACKET_KEY, "")
        val limitDate = AppSettings.get(LIMIT_RED_PACKET_KEY, "")
        MXLog.i("OverlayMsgHelper", "checkRequest,today=$today,grand=$grandDate,limit=$limitDate")
          // Limit is checked first. For example, with bizTypes
          // ["LIMIT_RED_PACKET","GRAND_RED_PACKET"], a limit date equal to today and a grand date
          // from yesterday, grand is chosen. The limit date is stored before the fetch, while the
          // grand date is stored only inside the success callback.
          if ("LIMIT_RED_PACKET" in bizTypes && !limitDate.equals(today, true)) {
            AppSettings.set(LIMIT_RED_PACKET_KEY, today)
            bizType = "LIMIT_RED_PACKET"
        } else if ("GRAND_RED_PACKET" in bizTypes && !grandDate.equals(today, true)) {
            bizType = "GRAND_RED_PACKET"
        }
          if (bizType == null) return@checkRequest

        // The local copy keeps this request's type even if a later event changes bizType before
        // the response arrives. The callback restores it so getBodyView builds the matching view.
        val type = bizType!!
        fetchDailyMessage(type) {
            bizType = type
            if (bizType == "LIMIT_RED_PACKET") {
                it?.dailyPrizeExpireVO?.let { p -> show(p) }
            } else if (bizType == "GRAND_RED_PACKET") {
                AppSettings.set(GRAND_RED_PACKET_KEY, today)
                it?.dailyPrizeGrandVO?.let { p -> show(p) }
            }
        }
    }

    /**
     * Must be called before onEvent can receive banner events. They are delivered on the main
     * thread. A repeated call keeps the one registration.
     */
    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

     /**
      * Only a success invokes the callback, and its data may be null. A failure ends silently.
      */
     private fun fetchDailyMessage(bizType: String, callback: (DailyMessage?) -> Unit) {
        OverlayMsgModel.getInstance().getDailyMessage(bizType)
            .subscribe(object : AKCNetObserver<DailyMessage>() {
                override fun onSuccess(data: DailyMessage?) {
                    callback.invoke(data)
                }

                override fun onFailed(e: MXNetException) {
                }
            })
    }

     /**
      * Any other bizType yields null, so no content view is set.
      */
     private fun getBodyView(): BaseOverlayMsgView<*>? {
        if (bizType == "GRAND_RED_PACKET") {
            return GrandRedPacketView(MXApp.getContext())
        } else if (bizType == "LIMIT_RED_PACKET") {
            return LimitRedPacketView(MXApp.getContext())
        }
        return null
    }

     /**
      * The cast expects the model taken in checkRequest for the same bizType. A mismatch throws
      * ClassCastException.
      */
     private fun bindViewData(data: IMessageModel) {
          mMsgView?.let {
              if (it is GrandRedPacketView) {
                  it.bind(data as GrandRedPacketModel)
              } else if (it is LimitRedPacketView) {
                  it.bind(data as LimitRedPacketModel)
              }
        }
    }

     private fun show(data: IMessageModel) {
        // With no current activity, nothing is shown and no timer is scheduled.
        val activity: Activity = BaseActivityLifecycle.getInstance().curActivity ?: return
        // The Handler is created once, on the main looper of the first activity that shows a
        // banner.
        if (mHandler == null) {
            activity.mainLooper?.let {
                mHandler = Handler(it)
            }
        }
        MXLog.i("OverlayMsgHelper", "mLastHashCode=${mLastHashCode},name=${activity.javaClass.name},hashCode=${activity.hashCode()}")
        if (mLastHashCode != activity.hashCode()) {
            mLastHashCode = activity.hashCode()
            if (mPopupWindow != null) {
                mPopupWindow?.dismiss()
                mPopupWindow = null
            }
        }
        // Removing the pending exit restarts the 3000 ms timer on every show.
        mHandler?.removeCallbacks(runnable)
        // If the popup for the same activity is still open, the existing view is kept and not
        // rebound to the new data. Only the timer is extended.
        if (mPopupWindow == null) {
            mMsgView = getBodyView()
            // 绑定数据
            bindViewData(data)
            mMsgView?.setOnTouchViewListener(onTouchViewListener)
            mPopupWindow = PopupWindow(activity).apply {
                setBackgroundDrawable(null)
                isClippingEnabled = false
                // Every dismissal clears the reference: a swipe, the end of the exit animation, or
                // a switch of activity.
                setOnDismissListener {
                    mPopupWindow = null
                }
                contentView = mMsgView
                // The top padding is the status-bar height plus 38dp, which places the content
                // below the status bar.
                mMsgView?.setPadding(0, StatusBarUtil.getStatusHeight(activity.applicationContext) + SizeUtils.dp2px(38f), 0, 0)
                width = DisplayUtils.getWidth()
                // Measuring with zero specs (UNSPECIFIED) gives the view's natural height. The
                // window is twice that, so a 200px view gives a 400px window.
                mMsgView?.measure(0, 0)
                height = (mMsgView?.measuredHeight ?: 0) * 2
                showAtLocation(getActivityRoot(activity), Gravity.TOP, 0, 0)
            }
            mMsgView?.let {
                enter(it)
            }
        }
        mHandler?.postDelayed(runnable, 3000)
    }

     /**
      * Returns the decor view, or null when the activity is null or the access throws.
      */
     private fun getActivityRoot(activity: Activity?): View? {
        try {
            if (null != activity) {
                return activity.window?.decorView
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

     private fun enter(view: View) {
        val animation: Animation = AnimationUtils.loadAnimation(view.context, R.anim.home_overlay_msg_enter)
        animation.interpolator = OvershootInterpolator(1f)
        view.startAnimation(animation)
    }

     private fun exit(view: View) {
        val animation: Animation = AnimationUtils.loadAnimation(view.context, R.anim.home_overlay_msg_exit)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Dismissing here fires the dismiss listener, which clears mPopupWindow for the next
            // show.
            override fun onAnimationEnd(animation: Animation) {
                mPopupWindow?.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(animation)
    }

}
