/*
 * Shows a fading-in notice bar that alternates new notices between two text views inside a
 * flipper. The bar stays invisible until showNotice is called and fades it in. Each later notice
 * goes to the other text view and flips to it. showingTextView records which text view holds the
 * latest notice, and every flip is kept in step with it. A click on the close view hides the bar
 * and resets that record.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import com.normenia.android.business.xiangdian_live.R

class LiveMarqueeNoticeLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var animLayoutAppear: AlphaAnimation? = null

    private var textView1: TextView? = null
    private var textView2: TextView? = null
    private var view3: ViewFlipper? = null

    private var showingTextView: TextView? = null

    init {
        _init()
    }

    private fun _init() {
        // Starting invisible is what sends the first showNotice call into the fade-in branch.
        visibility = View.INVISIBLE
        View.inflate(context, R.layout.live_layout_marquee_notice, this)
        findViewById<View>(R.id.view2).setOnClickListener {
            visibility = INVISIBLE
            if (showingTextView == textView2) {
                //当前显示的是textView2时，关闭前再翻到下一个
                flipToNext()
            }
            // Back to null, so the next notice goes to textView1 without a flip.
            showingTextView = null
            textView1?.text = ""
            textView2?.text = ""
        }
        textView1 = findViewById(R.id.textView1)
        textView2 = findViewById(R.id.textView2)
        view3 = findViewById(R.id.view3)
    }

    fun showNotice(notice: String?) {
        if (visibility == INVISIBLE) {
            //当前处于消失状态，弹出
            if (animLayoutAppear == null) {
                animLayoutAppear = AlphaAnimation(0f, 1f).apply {
                    duration = 500
                }
                animLayoutAppear?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        // Visibility only turns VISIBLE here, so a showNotice call during the fade
                        // still sees INVISIBLE and restarts the animation.
                        visibility = VISIBLE
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }


                })
            }
            startAnimation(animLayoutAppear)
        }
        var flip = false
        // Trace: the first notice goes to textView1 with no flip, the second to textView2 with a
        // flip, and the third back to textView1 with a flip.
        if (showingTextView == null) {
            //一开始第一次赋值，给textView1
            showingTextView = textView1
        } else {
            showingTextView = if (showingTextView == textView1) {
                textView2
            } else {
                textView1
            }
            flip = true
        }
        showingTextView?.text = notice
        if (flip) {
            flipToNext()
        }
    }


    private fun flipToNext() {
        // Halts any automatic flipping and sets the in and out animations before each manual
        // advance.
        view3?.stopFlipping()
        view3?.setInAnimation(context, R.anim.live_notice_flipper_in)
        view3?.setOutAnimation(context, R.anim.live_notice_flipper_out)
        view3?.showNext()
    }


    fun destroy() {
        // Acts only when the bar is VISIBLE, which is after the fade has ended.
        if (visibility == View.VISIBLE) {
            animLayoutAppear?.cancel()
            visibility = INVISIBLE
        }
    }

}
