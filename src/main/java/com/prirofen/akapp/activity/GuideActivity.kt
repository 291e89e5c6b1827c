/*
 * Runs the startup splash screen, driven by the PowerScreenVO passed in. If the VO has no image
 * URL, the screen leaves at once; otherwise it shows the image with a countdown and a skip button.
 * goToNextPage is the exit path: it stops the video view, then either posts a delayed jump to the
 * WeChat activity when auto-login failed, or runs a CountDownTimer that opens home. A tap on the
 * image resolves a link: home deep links leave through goToNextPage, and any other link opens a
 * web page and sets isJumpH5, so the next onResume routes home. Exposure, image-click and close
 * events are tracked with separate plan ids.
 */
package com.prirofen.akapp.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.business.start.entity.PowerScreenVO
import com.prirofen.akapp.databinding.ActivityGuideOneBinding
import com.prirofen.akapp.router.HomeRouter
import com.prirofen.akapp.utils.ResourceLinkUtils
import com.prirofen.akapp.utils.startWeb
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.utils.ygmark.TrackTargetCode
import com.prirofen.akapp.wxapi.WXEntryActivity
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.utils.StatusBarUtil

@Route
@Page(name = "开机屏")
class GuideActivity : FragmentActivity() {
    /**
     * Decides the exit in goToNextPage: true leads to the WeChat activity, false to the home
     * countdown.
     */
    @Extra
    var autoLoginFailed = false
    @Extra
    var startupLogo: PowerScreenVO? = null
    lateinit var binding: ActivityGuideOneBinding
    /**
     * Built only by the first goToMain call; any later call cancels it and runs its onFinish at
     * once.
     */
    private var timer: CountDownTimer? = null
    /**
     * Posts the delayed WeChat jump on the main thread; onDestroy clears it so a pending jump
     * cannot run after the activity is gone.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set just before a web page opens; the timer's onFinish then does nothing, and onResume sends
     * the user home instead.
     */
    private var isJumpH5 = false
    /**
     * The skip button first tracks a close click, then exits with no delay.
     */
    private val stepVideoListener = View.OnClickListener {
        AKLog.i(TAG, "skip video!")
        closeResourceClick()
        goToNextPage(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarOverWindow(this, false, true)
        // Runs before super.onCreate and the setup below, because initView and initData read the
        // @Extra fields.
        Rudolph.bind(this)
        super.onCreate(savedInstanceState)
        // A failure in layout or setup is only logged; it is not rethrown.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_one)
            initView()
            initData()
            addListeners()
        } catch (e: Exception) {
            AKLog.p(TAG, e)
        }
    }

    private fun addListeners() {
        AKLog.i(TAG, "addListeners")
        binding.stepVideoBt.setOnClickListener(stepVideoListener)
        binding.videoPlayerVv.setOnCompletionListener(PlayerOnCompletionListener())
        binding.videoPlayerVv.setOnErrorListener(ErrorListener())
        binding.videoPlayerVv.setOnPreparedListener(OnPreparedListener())
    }

    /**
     * Called from every player callback, so the loading text is gone whether playback starts, ends
     * or fails.
     */
    private fun dismissProgressDialog() {
        AKLog.i(TAG, "loadingMsgTv")
        binding.loadingMsgTv.visibility = View.GONE
    }

    inner class ErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            AKLog.e(TAG, "onError")
            dismissProgressDialog()
            goToNextPage(0)
            // Returning true marks the error as handled by this listener; the screen then moves on
            // at once.
            return true
        }
    }

    inner class OnPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            AKLog.i(TAG, "onPrepared")
            binding.stepVideoBt.visibility = View.VISIBLE
            dismissProgressDialog()
        }
    }

    inner class PlayerOnCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            AKLog.i(TAG, "onCompletion")
            dismissProgressDialog()
            goToNextPage(0)
        }
    }

    fun initView() {
        AKLog.i(TAG, "initView")
        binding.activityBgRl.setOnClickListener {
            resourceClick()
            AKLog.i(TAG, "活动点击, activityInfo=$startupLogo")
            val linkUrl: String? = ResourceLinkUtils.getLinkUrl(startupLogo?.jumpType, startupLogo?.jumpTarget)
            if (linkUrl.isNullOrBlank()) {
                return@setOnClickListener
            }
            //返回到首页
            if (linkUrl.startsWith("akapp://shop.example/home?index=")) {
                AppContext.getInstance().routerString = linkUrl
                goToNextPage(0)
                return@setOnClickListener
            }
            // Must be set before startWeb, so the pending countdown finish is ignored and onResume
            // handles the return.
            isJumpH5 = true
            startWeb(this@GuideActivity, linkUrl)

        }
    }

    fun initData() {
        AKLog.i(TAG, "initData")
        // A null startupLogo also gives a null URL here, so the splash exits immediately.
        if (startupLogo?.imgUrl.isNullOrBlank()) {
            goToNextPage(0)
        } else {
            binding.activityBgRl.setBackgroundResource(R.color.white)
            binding.activityImgIv.visibility = View.VISIBLE
            binding.tvTime.visibility = View.VISIBLE
            binding.stepVideoBt.visibility = View.VISIBLE
            MXImageLoader.get().with(this)
                    .load(startupLogo?.imgUrl)
                    .cacheAll()
                    .listener(object : IMXRequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable): Boolean {
                            // 具体根据实际需求设置是否消费事件，一般return false即可
                            //设置背景色
                            if (!startupLogo?.topColor.isNullOrEmpty() && !startupLogo?.bottomColor.isNullOrEmpty()) {
                                try {
                                    binding.vTopBg.setBackgroundColor(if (startupLogo?.topColor != null) Color.parseColor(startupLogo?.topColor) else Color.WHITE)
                                    binding.vBottomBg.setBackgroundColor(if (startupLogo?.bottomColor != null) Color.parseColor(startupLogo?.bottomColor) else Color.WHITE)
                                } catch (e: IllegalArgumentException) {
                                    AKLog.e(TAG, "parse color failed!", e)
                                }
                            }
                            return false
                        }

                        override fun onLoadFailed(e: Throwable?): Boolean {
                            // 具体根据实际需求设置是否消费事件，一般return false即可
                            return false
                        }
                    })
                    .into(binding.activityImgIv)
            // The 3-second exit starts now, not when the image finishes loading. With
            // autoLoginFailed it is a 3000 ms delayed post; otherwise the countdown shows whole
            // seconds left, rounded down.
            goToNextPage(3)
            //埋点
            setExposeMark()
        }
    }


    companion object {
        private const val TAG = "GuideActivity"
    }

    override fun onDestroy() {
        timer?.cancel()
        // Drops any WeChat jump still waiting in the queue.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Tracks an image click only when a splash image exists; it uses plan id 14729, while close
     * uses 14728 and exposure 14727.
     */
    private fun resourceClick() {
        if (!startupLogo?.imgUrl.isNullOrBlank()) {
            var map1 = mutableMapOf<String, Any?>(
                    "config_source" to "人工",
                    "tracking_plan_id" to "14729"
            )
            // Adds the link's target fields to the base map, taken from jumpType and jumpTarget.
            var map: MutableMap<String, Any?> = TrackTargetCode.withTargetCode(map1, startupLogo?.jumpType, startupLogo?.jumpTarget)

            val event: ResourceClickEvent = ResourceClickEvent(this)
            event.resourceContent = startupLogo?.jumpType
            event.resourceType = "开机屏"
            event.btnName = "开机屏点击"
            event.resourceName = "开机屏点击"
            YiGuanMarksUtil.resourceMark(this, event.attach(map))
        }
    }

    private fun closeResourceClick() {
        if (!startupLogo?.imgUrl.isNullOrBlank()) {
            var map1 = mutableMapOf<String, Any?>(
                    "config_source" to "人工",
                    "tracking_plan_id" to "14728"
            )
            val map: MutableMap<String, Any?> = TrackTargetCode.withTargetCode(map1, startupLogo?.jumpType, startupLogo?.jumpTarget)
            val event: ResourceClickEvent = ResourceClickEvent(this)
            event.resourceContent = startupLogo?.jumpType
            event.resourceType = "关闭按钮"
            event.btnName = "关闭"
            YiGuanMarksUtil.resourceMark(this, event.attach(map))
        }
    }


    private fun setExposeMark() {
        var map1 = mutableMapOf<String, Any?>(
                "config_source" to "人工",
                "tracking_plan_id" to "14727"
        )
        // The map is built every time, but the exposure event is sent only when an image URL is
        // present.
        val map: MutableMap<String, Any?> = TrackTargetCode.withTargetCode(map1, startupLogo?.jumpType, startupLogo?.jumpTarget)
        if (!startupLogo?.imgUrl.isNullOrBlank()) {
            val event: ResourceExposeEvent = ResourceExposeEvent(this)
            event.pageName = "开机屏"
            event.module = "开机屏"
            event.resourceType = "开机屏"
            event.resourceContent = startupLogo?.jumpType
            YiGuanMarksUtil.resourceMark(this, event.attach(map))
        }
    }


    override fun onResume() {
        super.onResume()
        AKLog.i(TAG, "onResume")
        try {
            val data: PageData = PageData(this)
            // A page view is recorded on every resume, including the return from a web page.
            Mark.get().pageView(this, data)
            // When the user comes back from the web page opened by a tap, the user is sent home
            // and this screen closes. This is the only exit once isJumpH5 is set, because the
            // timer's onFinish returns early.
            if (isJumpH5) {
                //重新进入首页，不做其他处理
                HomeRouter.home(this)
                finish()
            }
        } catch (e: Exception) {
            AKLog.e(TAG, "onResume,failed!", e)
        }
    }





    private fun goToNextPage(time: Long) {
        AKLog.i(TAG, "goToNextPage, time=$time")
        // Playback stops on every exit, even when no video was started.
        binding.videoPlayerVv.stopPlayback()
        if (autoLoginFailed) {  //如果自动登录认证失败，则进入微信认证流程
            goToWeChat(time)
        } else {
            goToMain(time)
        }
    }

    /**
     * 前往微信认证流程
     */
    private fun goToWeChat(time: Long) {
        AKLog.i(TAG, "goToWeChat,time:$time")
        // The delay is in seconds and turned into milliseconds; 0 runs the jump on a later turn of
        // the main loop, not inline.
        handler.postDelayed({
            AKLog.i(TAG, "goToWeChat,run!")
            startActivity(WXEntryActivity.createInternalIntent(this))
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
            finish()
        }, time * 1000)
    }

    /**
     * 前往主页面
     */
    private fun goToMain(time: Long) {
        AKLog.i(TAG, "goToMain")
        try {
            // On a first call with time 0 the timer has zero length, so it finishes at once; this
            // is how the no-image case reaches home.
            if (timer == null) {
                timer = object : CountDownTimer(time * 1000, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        binding.tvTime.text = (millisUntilFinished / 1000).toString() + "s"
                    }

                    override fun onFinish() {
                        // After a web jump, routing is left to onResume, so home is not opened
                        // twice.
                        if (isJumpH5) return //如果跳转了H5就不做其他处理
                        AKLog.i(TAG, "goToMain,onFinish")
                        HomeRouter.home(this@GuideActivity)
                        this@GuideActivity.finish()
                    }
                }.also { it.start() }
            } else {
                // A skip during the 3-second countdown ends here: the timer is cancelled and its
                // finish logic runs now, whatever time was passed.
                timer!!.cancel()
                timer!!.onFinish()
            }
        } catch (e: Exception) {
            AKLog.e(TAG, "goToMain, failed!", e)
        }
    }
}
