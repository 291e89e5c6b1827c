/*
 * Shows one pop-up message card. bind() clears the body, picks a logo animation from
 * expressionType, adds one content widget for messageType 1 to 4 and an optional feedback widget,
 * then starts the logo blink and the dismiss timer. The timer posts a runnable on the main looper
 * after the simple.soulEngineCard seconds from AkcApollo, or 5 seconds by default. Timer expiry, a
 * rightward swipe past MAX_DISTANCE and an unlike click each stop the timer and call
 * onMsgCardListener.onFinishExit().
 */
package com.bridalix.akc.home.soul

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulMessageCardBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.akc.home.soul.widget.CustomerOrderWidget
import com.bridalix.akc.home.soul.widget.GiveLikeWidget
import com.bridalix.akc.home.soul.widget.NormalMsgWidget
import com.bridalix.akc.home.soul.widget.SoulActivityWidget
import com.bridalix.akc.home.soul.widget.SoulProductWidget
import com.bridalix.arch.logger.core.MXLog

import kotlin.jvm.JvmOverloads

/**
 * <b>@Description :</b> 灵魂POP消息卡片
 *
 *  消息类型：
 *  1. 商品推荐
 *  2. 活动触达
 *  3. 新客下单
 *  4. 常规消息
 */
class MsgCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached in the field initializer, so the layout exists before init and bind();
     * the show and hide animation listeners toggle its container.
     */
    internal val binding: SoulMessageCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_message_card, this, true)

    /*************************  消息卡片自动消失逻辑 */
    private val MAX_DISTANCE = 180//右滑消失的距离
    /**
     * Fallback dismiss delay in seconds, used when the config value is null or not positive.
     */
    private val DURATION = 5

    private var mHandler: Handler? = null
    private var isStart = false//定时器是否启动
    internal var onMsgCardListener: OnMsgCardListener? = null
    /**
     * The isStart check makes a post that outlives stop() do nothing.
     */
    private val runnable = Runnable {
        if (isStart) {//消息消失
            stop()
            onMsgCardListener?.onFinishExit()
        }
    }
    /**
     * startX is taken on ACTION_DOWN in onInterceptTouchEvent and endX on each move; both are
     * reset to 0 on ACTION_UP in onTouchEvent.
     */
    private var startX = 0f
    private var endX: Float = 0f

    companion object {
        private const val TAG = "SoulMsgCardWidget"
    }
    init {
        orientation = VERTICAL
    }

    fun bind(model: SoulMessageBean?, onSoulClickListener: OnSoulClickListener?) {
        MXLog.i(TAG,"消息卡片,初始化")
        // Clearing first makes a rebind replace the old content instead of stacking it.
        binding.parentView.removeAllViews()
        /*************************  添加表情切换 */
        setLogoExpression(model?.expressionType)

        // Any other messageType, or a null model, adds no content view, yet the logo blink and the
        // timer still start.
        if (model?.messageType == 1) {//商品view
            MXLog.i(TAG,"消息卡片初始化，添加商品view")
            val soulProductWidget = SoulProductWidget(context)
            soulProductWidget.bind(model, onSoulClickListener)
            binding.parentView.addView(soulProductWidget)
        } else if (model?.messageType == 2) {//活动view
            MXLog.i(TAG,"消息卡片初始化，添加活动view")
            val soulActivityWidget = SoulActivityWidget(context)
            soulActivityWidget.bind(model, onSoulClickListener)
            binding.parentView.addView(soulActivityWidget)
        } else if (model?.messageType == 3) {//新顾客下单view
            MXLog.i(TAG,"消息卡片初始化，添加新顾客下单view")
            val view = CustomerOrderWidget(context)
            view.bind(model, onSoulClickListener)
            binding.parentView.addView(view)
        } else if (model?.messageType == 4) {//常规消息
            MXLog.i(TAG,"消息卡片初始化，添加常规消息view")
            val view = NormalMsgWidget(context)
            view.bind(model, onSoulClickListener)
            binding.parentView.addView(view)
        }
        // Added after the content view, so it sits below it; an unlike click closes the card at
        // once, the same way the timer does.
        if (model?.needFeedback == true) {//是否需要点赞
            MXLog.i(TAG,"消息卡片初始化，添加上报评价view")
            val giveLikeWidget = GiveLikeWidget(context)
            giveLikeWidget.bind(model)
            binding.parentView.addView(giveLikeWidget)
            giveLikeWidget.setOnGiveLikeListener(object : GiveLikeWidget.OnGiveLikeListener{
                override fun onUnlikeClick() {
                    stop()
                    onMsgCardListener?.onFinishExit()
                }
            })
        }

        //开启logo闪烁动画
        blinkAnimation()
        //开启消息卡片消失定时器
        start()
    }

    /*
    设置Logo表情
     */
    private fun setLogoExpression(expressionType: Int?) {
        // blinkAnimation casts the chosen background to AnimationDrawable, so each of these
        // drawables must be an animation list; null or unknown types use the normal one.
        when (expressionType) {
            1 ->{
                binding.soulLogo.setBackgroundResource(R.drawable.soul_anim_normal)
            }
            2 ->{
                binding.soulLogo.setBackgroundResource(R.drawable.soul_anim_smart)
            }
            3 ->{
                binding.soulLogo.setBackgroundResource(R.drawable.soul_anim_happy)
            }
            4 ->{
                binding.soulLogo.setBackgroundResource(R.drawable.soul_anim_lose)
            }
            else -> {
                binding.soulLogo.setBackgroundResource(R.drawable.soul_anim_normal)
            }
        }
    }

    /*******************************  logo闪烁动画 *******************************/
    fun blinkAnimation(){
        // The cast throws if soulLogo's background is not an AnimationDrawable, so
        // setLogoExpression must run first.
        val background = binding.soulLogo.background
        (background as AnimationDrawable).start()
    }

    /*******************************  消息卡片自动消失逻辑 *******************************/
    /**
     * 消息开始计时（重新计时）
     */
    @Synchronized
    fun start() {
        // stop() nulls mHandler, so the else branch is not reached after it; each call makes a new
        // Handler and restarts the full countdown.
        stop()

        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        } else {
            mHandler?.removeCallbacks(runnable)
        }
        // Example: a value of 8 posts the runnable after 8000 ms, while null, 0 or a negative
        // value gives 5 * 1000 = 5000 ms; a non-Int value makes the cast throw.
        val engineCardCountdown = AkcApollo.get("simple.soulEngineCard") as Int?
        if(engineCardCountdown != null && engineCardCountdown > 0){
            mHandler?.postDelayed(runnable, (engineCardCountdown * 1000).toLong())
        }else {
            mHandler?.postDelayed(runnable, (DURATION * 1000).toLong())
        }
        isStart = true
    }
    /***
     * 停止计时
     */
    @Synchronized
    fun stop() {
        // The pending runnable and the handler are both dropped, so the next start() begins a
        // fresh countdown.
        mHandler?.removeCallbacks(runnable)
        mHandler = null
        isStart = false
    }
    /*******************************  滑动消失：手动关闭消息气泡 *******************************/
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true takes the gesture from the child widgets, so their clicks keep working
        // unless the finger moves right past MAX_DISTANCE.
        var boo = false
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                MXLog.d(TAG, "onInterceptTouchEvent,ACTION_DOWN,startX = $startX")
            }
            MotionEvent.ACTION_MOVE -> {
                endX = ev.x
                MXLog.d(TAG, "onInterceptTouchEvent，ACTION_MOVE,endX = $endX")
                // Example: down at x=100 and a move to x=290 gives 190 > 180, so the card
                // intercepts and later events go to onTouchEvent.
                if (endX - startX > MAX_DISTANCE) {
                    boo = true
                }
            }
            MotionEvent.ACTION_UP -> {
            }
        }
        return boo
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                endX = event.x
                MXLog.d(TAG, "onTouchEvent，endX=$endX")
            }
            MotionEvent.ACTION_UP -> {
                // A rightward swipe makes this negative: 100 - 290 = -190, which is below -180, so
                // the card closes; short or leftward swipes fall through to default handling.
                val offsetX = startX - endX
                MXLog.d(
                    TAG,
                    "onTouchEvent,startX = $startX,endX = $endX,offsetX = $offsetX"
                )
                // Reset before the check so the next gesture starts from zero even when this one
                // closes the card.
                startX = 0f
                endX = 0f
                if (offsetX < -MAX_DISTANCE) {
                    MXLog.d(TAG, "onTouchEvent，命中，offsetX=$offsetX")
                    stop()
                    onMsgCardListener?.onFinishExit()
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun setOnMsgCardListener(l: OnMsgCardListener) {
        this.onMsgCardListener = l
    }

    /**
     * onFinishExit is called on timer expiry, a right swipe, an unlike click and a non-forced
     * HideAnimationListener end.
     */
    interface OnMsgCardListener {
        /**
         * 消息卡片消失退出
         */
        fun onFinishExit()
    }
}
