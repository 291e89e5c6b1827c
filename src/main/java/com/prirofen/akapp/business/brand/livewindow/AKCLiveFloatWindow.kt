/*
 * A draggable card that sticks to the screen edge and advertises one live broadcast; for a
 * broadcast that is on air, it starts the SDK's system-level floating player instead. judgeAndShow
 * is the entry point. It reads the SDK's current floating-window live number and shown flag, then
 * either goes through overlay permission and login to showPlayWindow, or fills the local card
 * through showLiveTipWindow. mCurrentLiveNO records which broadcast this view asked to play. The
 * lifecycle observer registered in init uses it in releaseLiveWindowIfNeed, so that the SDK
 * windows are torn down only when the shown one carries that number. hideHalfOutScreen and
 * returnFromHalfHide slide the card half off the nearest edge and back, moving the SDK window in
 * step.
 */
package com.prirofen.akapp.business.brand.livewindow

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.prirofen.akapp.R
import com.prirofen.akapp.api.entity.LiveProductVO
import com.prirofen.akapp.sisilive.SSLiveUserUtils
import com.prirofen.akapp.utils.AKUUtils
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.widget.GuideDialog
import com.welrerio.common.App
import com.welrerio.common.utils.TDevice
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.widget.FloatWindowShowHideAnimator
import com.bridalix.android.library.kit.widget.dragsticky.BaseDraggableStickyLayout
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DateUtils
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StringUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import kotlin.jvm.JvmOverloads

/**
 * The view inflates its layout into itself and starts as GONE. It becomes visible only through
 * showLiveTipWindow; the on-air path plays in the SDK's own window instead.
 */
class AKCLiveFloatWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDraggableStickyLayout(context, attrs, defStyleAttr) {

    /**
     * 是否属于私有窗口
     */
    public var isPrivateWindow = false

    /**
     * 当前的Live信息
     */
    public var mCurrentLiveProductVO: LiveProductVO? = null

    /**
     * 当前的浮窗Data
     */
    public var mCurrentFloatWindowBody: LiveFloatWindowChannel.FloatWindowBody? = null

    /**
     * 来源，为 0 时直播浮窗静音
     */
    public var fromSource = 0

    /**
     * 标记是否是直播窗口被点击了
     */
    private var isClickLiveFloatWindow = false

    /**
     * 来源埋点使用的pageName
     */
    public var mTrackPageName: String? = ""

    /**
     * 当前直播的NO
     */
    public var mCurrentLiveNO: String? = ""


    /**
     * 页面暂停或销毁时释放直播浮窗
     */
    private val observer = object : DefaultLifecycleObserver {


        // Release happens on pause as well as destroy, so even briefly leaving the page tears down
        // a player this view started.
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            releaseLiveWindowIfNeed("onPause")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            releaseLiveWindowIfNeed("onDestroy")
        }
    }

    var clSuspensionRootView: ConstraintLayout? = null

    var ivLive: ImageView? = null

    var tvLiveState: TextView? = null

    var tvLiveStatus: TextView? = null

    var ivLiveBg: View? = null

    var likeView: SVGAImageView? = null

    var svgaParser: SVGAParser? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_akc_live_float_window_view, this, true);
        clSuspensionRootView = findViewById(R.id.cl_suspension_root_view)
        ivLive = findViewById(R.id.iv_live)
        tvLiveState = findViewById(R.id.tv_state)
        tvLiveStatus = findViewById(R.id.tv_live_status)
        ivLiveBg = findViewById(R.id.live_bg)
        likeView = findViewById(R.id.likeView)
        if (svgaParser == null) {
            svgaParser = SVGAParser(context)
        }

        // The root height is forced to 160dp in code, whatever the layout resource declares.
        clSuspensionRootView?.layoutParams?.height = SizeUtils.dp2px(160f)

        visibility = View.GONE

        // Automatic release only works when the view is created with a LifecycleOwner context such
        // as a FragmentActivity. Otherwise a started player stays until releaseLiveWindowIfNeed is
        // called explicitly.
        if (context is LifecycleOwner) {
            AKLog.i("AKCLiveFloatWindow", "bindLifecycleOwner success ...")
            // 监听页面的生命周期
            context.lifecycle.removeObserver(observer)
            context.lifecycle.addObserver(observer)
        } else {
            AKLog.e("AKCLiveFloatWindow", "bindLifecycleOwner fail...")
        }

    }

    /**
     *  开始判断，开始直播、预告、回放逻辑
     */
    fun judgeAndShow(
        attachActivity: FragmentActivity,
        liveProductVO: LiveProductVO?,
        source: Int,
        requestCode: Int,
        trackPageName: String?
    ) {
        if (liveProductVO == null) {
            AKLog.e("AKCLiveFloatWindow", "liveProductVO == null")
            return
        }
        // Cleared on every call and set again only for an on-air broadcast. As a result, preview
        // and replay pages never match the SDK window in releaseLiveWindowIfNeed.
        mCurrentLiveNO = ""
        fromSource = source
        mTrackPageName = trackPageName
        val floatWindowLiveNo = SSLive.singleInstance.audienceService().getFloatWindowLiveNo()
        val shown = SSLive.singleInstance.audienceService().isLiveFloatWindowShown()
        AKLog.i(
            "AKCLiveFloatWindow",
            "judgeAndShow 浮窗LiveNo:${floatWindowLiveNo},shown:${shown},source:${fromSource}"
        )

        // Status 20 is treated as on air. With no SDK window shown, the private player path
        // starts. If another broadcast's window is shown, only the tip card appears. If the same
        // broadcast is already shown, or the shown window reports an empty number, nothing
        // happens.
        if (liveProductVO.liveStatus == 20) {// 直播中
            AKLog.i(
                "AKCLiveFloatWindow",
                "judgeAndShow 直播中.." + liveProductVO.liveNo
            )
            mCurrentLiveNO = liveProductVO.liveNo
            if (!shown) {
                // 窗口没展示
                isPrivateWindow = true
                // 获取权限并且登录，直播开始
                getPermissionAndLogin(attachActivity, liveProductVO, fromSource, requestCode)
            } else {
                // The tip card is shown here while another broadcast keeps playing. The SDK window
                // is then moved to the display-derived position so the two don't sit on the same
                // spot.
                if (!TextUtils.isEmpty(floatWindowLiveNo) && floatWindowLiveNo != liveProductVO.liveNo) {
                    isPrivateWindow = false
                    // 已经存在别的直播浮窗，只展示提示窗口
                    setLiveWindowTrack(liveProductVO, "expose")
                    showLiveTipWindow(liveProductVO)
                    // 上下挪一下新窗口
                    SSLive.singleInstance.audienceService()
                        .updateFloatWindowPosition(getDisplayWidth(), getDisplayHeight())
                    // 显示的时候弹框
                    showGuideDialog(attachActivity, liveProductVO)
                }
            }
        } else if (liveProductVO.liveStatus == 10 || !shown) {
            AKLog.i("AKCLiveFloatWindow", "judgeAndShow 预告..")
            //预告
            setLiveWindowTrack(liveProductVO, "expose")
            showLiveTipWindow(liveProductVO)
        } else {  //回放
            // This is reached only for a non-20 status that isn't 10 while an SDK window is shown.
            // The card appears only if that window belongs to a different, non-empty live number.
            if (!TextUtils.isEmpty(floatWindowLiveNo) && !TextUtils.equals(
                    floatWindowLiveNo,
                    liveProductVO.liveNo
                )
            ) {
                AKLog.i("AKCLiveFloatWindow", "judgeAndShow 回放..")
                setLiveWindowTrack(liveProductVO, "expose")
                showLiveTipWindow(liveProductVO)
                SSLive.singleInstance.audienceService()
                    .updateFloatWindowPosition(getDisplayWidth(), getDisplayHeight())
            }
        }
    }

    /**
     * 展示直播提示窗口
     */
    private fun showLiveTipWindow(liveProductVO: LiveProductVO) {
        AKLog.i("AKCLiveFloatWindow", "judgeAndShow showLiveTipWindow..")
        visibility = View.VISIBLE

        // A click first runs the login check. It then tracks the click and routes into the live
        // room by liveNo and isReplay. A failed route only toasts the message.
        setOnClickListener {
            SSLiveUserUtils.loginTesting(object : SSLiveUserUtils.LiveLoginCallback {
                override fun callback() {
                    setLiveWindowTrack(liveProductVO, "click")
                    SSLive.singleInstance.routeService()
                        .autoLiveRoute(
                            getContext(),
                            liveProductVO.liveNo,
                            liveProductVO.isReplay,
                            object : SSLiveCallback<LiveDetailEntity> {
                                override fun onResult(
                                    success: Boolean,
                                    code: Int,
                                    msg: String?,
                                    extra: LiveDetailEntity?
                                ) {
                                    if (!success) {
                                        T.s(msg)
                                        return
                                    }
                                }
                            })
                    // The card is hidden right after the route is requested, not after its result,
                    // so it disappears even when routing later fails.
                    visibility = View.GONE
                }
            })
        }

        MXImageLoader.get().with(context).load(liveProductVO.coverUrl).into(ivLive)

        when (liveProductVO.liveStatus) {
            20 -> {
                tvLiveState?.text = "直播中"
                ivLiveBg?.setBackgroundResource(R.drawable.shape_live_state_bg)
                tvLiveStatus?.setBackgroundResource(R.drawable.shape_live_state_bg_bottom_fillet)
                tvLiveStatus?.text = "去围观"
            }
            10 -> {
                tvLiveState?.text = "直播预告"
                ivLiveBg?.setBackgroundResource(R.drawable.shape_live_notice_bg)
                tvLiveStatus?.setBackgroundResource(R.drawable.shape_live_notice_bg_bottom_fillet)
                // For a preview, the bottom label shows the planned start time formatted by
                // DateUtils.liveTime2 instead of an action text.
                tvLiveStatus?.text = DateUtils.liveTime2(liveProductVO.planBeginTime)
            }
            else -> {
                tvLiveState?.text = "直播回看"
                ivLiveBg?.setBackgroundResource(R.drawable.shape_violet_fillet_6)
                tvLiveStatus?.setBackgroundResource(R.drawable.shape_violet_bottom_fillet_6)
                tvLiveStatus?.text = "去围观"
            }
        }

        // The atmosphere animation is decoded from assets each time the card is shown. A decode
        // error only stops any running animation.
        likeView?.let {
            svgaParser?.decodeFromAssets(
                "live_list_item_atomsphere.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        likeView?.setVideoItem(videoItem)
                        likeView?.startAnimation()
                    }

                    override fun onError() {
                        likeView?.stopAnimation()
                    }
                })
        }
    }

    /**
     * Nothing is shown in this view on this path. Either the permission dialog appears, or
     * playback starts after login.
     */
    private fun getPermissionAndLogin(
        attachActivity: FragmentActivity,
        liveProductVO: LiveProductVO,
        fromSource: Int,
        requestCode: Int
    ) {
        AKLog.i("AKCLiveFloatWindow", "getPermissionAndLogin")
        if (!isFloatingPermission()) {
            // The dialog appears only while "liveFloatPermissionFlag" is still true (default
            // true). Choosing the dismiss option stores false, so the dialog is never offered
            // again. The settings result comes back to attachActivity's onActivityResult with
            // requestCode, and nothing here resumes playback.
            if (AppSettings.get("liveFloatPermissionFlag", true)) {
                SSLive.singleInstance.audienceService()
                    .showFloatWindowPermissionDialog(attachActivity, null, {
                        // 跳转去设置权限
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        attachActivity.startActivityForResult(intent, requestCode)
                    }, {
                        AKLog.i("AKCLiveFloatWindow", "getPermissionAndLogin 下次再说")
                        AppSettings.set("liveFloatPermissionFlag", false)
                    })
            }
        } else {
            //登录启动播放 showPlayWindow
            SSLiveUserUtils.loginTesting(object : SSLiveUserUtils.LiveLoginCallback {
                override fun callback() {
                    showPlayWindow(attachActivity, liveProductVO, fromSource)
                }
            })
        }
    }

    /**
     * 是否获得悬浮窗权限
     */
    private fun isFloatingPermission(): Boolean {
        // Overlay permission exists only from API 23 (M). Older devices are treated as already
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context);
        } else {
            // SDK在23以下，不用管
            true;
        }
    }

    private fun showGuideDialog(fragmentActivity: FragmentActivity, liveProductVO: LiveProductVO) {
        // The guide appears only while the app config key "guide_brand_details_live" is true,
        // defaulting to true when unset.
        if (App.getAppConfig()["guide_brand_details_live", true]) {
            val dialog = GuideDialog.createDialog("guide_brand_details_live", liveProductVO)
            dialog.show(fragmentActivity.supportFragmentManager, "live")
            dialog.setOnClickListener {

            }
        }
    }

    /**
     * 展示直播浮窗
     */
    private fun showPlayWindow(
        attachActivity: FragmentActivity,
        liveProductVO: LiveProductVO?,
        fromSource: Int?
    ) {

        if (liveProductVO == null) {
            return
        }

        AKLog.i("AKCLiveFloatWindow", "showPlayWindow..")
        // The position is set before the window is shown, so the player appears at the
        // display-derived coordinates.
        SSLive.singleInstance.audienceService()
            .setLiveFloatWindowPosition(getDisplayWidth(), getDisplayHeight())

        // Any existing SDK floating window is destroyed first, so only the new broadcast's player
        // remains.
        if (SSLive.singleInstance.audienceService().isLiveFloatWindowShown()) {
            SSLive.singleInstance.audienceService().destroyAllFloatWindow()
        }

        SSLive.singleInstance.audienceService()
            .showFloatWindow(liveProductVO.liveNo, 10)

        // Source 0 mutes the player. Any other value, including null since the parameter is
        // nullable, leaves it audible.
        if (fromSource == 0) {
            SSLive.singleInstance.audienceService().setLiveFloatWindowMute(true)
        } else {
            SSLive.singleInstance.audienceService().setLiveFloatWindowMute(false)
        }

        setLiveWindowTrack(liveProductVO, "expose")

        // A tap on the SDK window marks the click and sends the same click event that the tip card
        // sends.
        SSLive.singleInstance.audienceService()
            .registerFloatWindowClickCallback { s ->
                isClickLiveFloatWindow = true
                setLiveWindowTrack(liveProductVO, "click")
            }

        showGuideDialog(attachActivity, liveProductVO)

    }

    /**
     * Builds the tracking payload. page_name is added only when mTrackPageName is non-empty. The
     * live fields are always put, as null when liveProductVO is null. A markType other than
     * "click" or "expose" sends no event.
     */
    fun setLiveWindowTrack(liveProductVO: LiveProductVO?, markType: String) {
        val hashMap = mutableMapOf<String, Any?>()
        if (!StringUtils.isEmpty(mTrackPageName)) {
            hashMap.put("page_name", mTrackPageName)
        }
        hashMap.put("live_status", liveProductVO?.liveStatusText)
        hashMap.put("live_no", liveProductVO?.liveNo)
        hashMap.put("live_name", liveProductVO?.liveTitle)
        hashMap.put("live_type", liveProductVO?.liveType)
        if ("click" == markType) {
            hashMap.put("btn_name", "进入直播")
            Mark.get().track(context, "live_entrance_click", hashMap)
        } else if ("expose" == markType) {
            Mark.get().track(context, "live_entrance_expose", hashMap)
        }
    }

    /**
     * 获取直播浮窗显示宽度
     *
     * @return 直播浮窗显示宽度
     */
    private fun getDisplayWidth(): Int {
        // The x position is the screen width minus 94dp. If dip2px scales by density 3, a 1080px
        // screen gives 1080 - 282 = 798.
        return TDevice.getScreenWidth()
            .toInt() - AKUUtils.dip2px(context, 94f)
    }

    /**
     * 获取直播浮窗显示高度
     *
     * @return 直播浮窗显示高度
     */
    private fun getDisplayHeight(): Int {
        // The subtraction happens before toInt, so the screen height minus 400dp is truncated only
        // once at the end.
        return (TDevice.getScreenHeight() - AKUUtils.dip2px(
            context,
            400f
        )).toInt()
    }

    /**
     * Asking every ancestor not to intercept, on each event, keeps scrolling parents from taking
     * over a drag of this card.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 用于执行动画的
     */
    private val updatedTranslationPos = Point(-1, 0)

    override fun updatePosition(x: Int, y: Int) {
        translationX = x.toFloat()
        translationY = y.toFloat()
        updatedTranslationPos.x = x
        updatedTranslationPos.y = y
    }

    override fun getParentView(): ViewParent? {
        return parent
    }

    override fun getLeftDistance(): Int {
        return left
    }

    override fun getTopDistance(): Int {
        return top
    }

    override fun getType(): Int {
        return 1
    }

    // 一半缩入屏幕的事件的动画控制器
    private val animator = FloatWindowShowHideAnimator(object :
        FloatWindowShowHideAnimator.AnimationUpdateCallback {
        override fun onStart(targetStatus: Int) {
            if (targetStatus == 2) {
                isTouchEnable = false
                alpha = 0.5f
            }
        }

        override fun onUpdate(value: Int) {
            translationX = value.toFloat()
        }

        override fun onFinish(targetStatus: Int) {
            if (targetStatus == 1) {
                alpha = 1f
                isTouchEnable = true
            }
        }

    })

    /**
     * 隐藏半个
     */
    fun hideHalfOutScreen() {
        // Ignored while dragging, so the slide never fights the user's finger.
        if (isDragging) {
            return
        }
        val parentView = parentView
        if (parentView == null) {
            MXLog.w("AKCLiveFloatWindow", "hideHalfOutScreen parentView == null")
            return
        }
        // The SDK window is tucked to the side in step with this card.
        SSLive.singleInstance.audienceService().hideFloatWindowToScreenSide()
        if (updatedTranslationPos.x == -1) {
            updatedTranslationPos.x = translationX.toInt()
        }
        val startPosX = translationX.toInt()
        // This assumes the parent is a ViewGroup, since its width sets the midpoint between the
        // two edges.
        val halfScreenWidth = (parentView as ViewGroup).width / 2
        val halfWidth = this.width / 2
        val curPosX = startPosX + left
        // The target is chosen by which half of the parent the card's current x lies in. For
        // example, with parent width 1080, left 0, width 200 and translationX 880: curPosX 880 >
        // 540, so the target is 1080 and the card animates to 980, leaving 100px visible. With
        // translationX 0 it goes to -100 on the left.
        val targetX: Int = when {
            curPosX <= halfScreenWidth -> -left
            else -> parentView.width - left
        }
        animator.animate(startPosX, targetX - halfWidth, 2)
    }

    /**
     * 从半隐藏中返回
     */
    fun returnFromHalfHide() {
        if (isDragging) {
            return
        }

        val parentView = parentView
        if (parentView == null) {
            MXLog.w("AKCLiveFloatWindow", "returnFromHalfHide parentView == null")
            return
        }

        // The SDK window returns first, then the card slides from its current translation back to
        // the recorded resting x.
        SSLive.singleInstance.audienceService().resumeFloatWindowFromScreenSide()
        animator.animate(
            translationX.toInt(), updatedTranslationPos.x, 1
        )
    }

    /**
     * Public so hosts can release explicitly. Teardown happens only when the SDK reports a
     * non-empty, shown window whose number equals mCurrentLiveNO. That window is then destroyed
     * with destroyAllFloatWindow, while any other case is only logged.
     */
    fun releaseLiveWindowIfNeed(scene: String) {
        AKLog.i("AKCLiveFloatWindow", "releaseLiveWindowIfNeed: $scene")
        val floatWindowLiveNo = SSLive.singleInstance.audienceService().getFloatWindowLiveNo()
        val shown = SSLive.singleInstance.audienceService().isLiveFloatWindowShown()
        if (!StringUtils.isEmpty(floatWindowLiveNo)) {
            if (shown && floatWindowLiveNo == mCurrentLiveNO) {
                AKLog.i("AKCLiveFloatWindow", "$scene 存在直播窗并显示:$floatWindowLiveNo")
                SSLive.singleInstance.audienceService().destroyAllFloatWindow()
            } else {
                AKLog.i("AKCLiveFloatWindow", "$scene 存在直播窗未显示:$floatWindowLiveNo")
            }
        }
    }

    companion object

}
