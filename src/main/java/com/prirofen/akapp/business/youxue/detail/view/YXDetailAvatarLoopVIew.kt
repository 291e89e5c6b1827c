/*
 * Shows a row of avatar images that, given more than three URLs, loops through them: the first
 * three views slide left while the fourth slides in and fades up, and the first view fades out.
 * setAvatarList is the entry point. Three or fewer URLs are bound statically. Longer lists are
 * copied into avatarList and startLoop builds an AnimatorSet. At each cycle start, the set's
 * listener rebinds four consecutive URLs, wrapping around the list. At each end, it restarts the
 * set after the same delay. stopAnimation and pauseAnimation break the loop by clearing
 * animatorSet before cancelling it.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.YxLayoutAvatarLoopViewBinding
import com.aliyun.common.utils.L
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx

class YXDetailAvatarLoopVIew(context: Context, attrSet: AttributeSet) : ConstraintLayout(context, attrSet) {

    /**
     * Null until initView binds the inflated layout, so every view access goes through a safe
     * call.
     */
    private var binding: YxLayoutAvatarLoopViewBinding? = null
    /**
     * Index of the first URL shown in the next cycle; reset by startLoop and incremented once per
     * cycle start.
     */
    private var loopCount = 0
    /**
     * The running loop, or null when stopped; onAnimationEnd restarts only while this is non-null.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds the URLs being cycled, and is empty whenever the static layout is in use; startLoop's
     * modulo needs it non-empty.
     */
    private val avatarList = ArrayList<String>()

    private val firstShift = ScreenUtil.dp2px(Ctx.getContext(), 20) // 前三个头像的平移距离
    private val secondShift = ScreenUtil.dp2px(Ctx.getContext(), 10) // 最后一个头像的平移距离

    private val duration: Long = 1000

    /**
     * Three animators of equal duration run together: a 20dp left shift of views 1-3, a 10dp left
     * shift of view 4, and a 0-to-1 crossfade from view 1 to view 4; the delay applies before the
     * first run and before each restart.
     */
    private fun startLoop(delay: Long) {
        loopCount = 0
        val firstAnimator = ValueAnimator.ofFloat(0f, -firstShift.toFloat())
            .setDuration(duration)
        firstAnimator.addUpdateListener {
            translateAvatars(it)
        }

        val lastAnimator = ValueAnimator.ofFloat(0f, -secondShift.toFloat()).setDuration(duration)
        lastAnimator.addUpdateListener {
            translateLastAvatar(it)
        }
        val crossfadeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        crossfadeAnimator.addUpdateListener {
            crossfadeAvatars(it)
        }

        animatorSet = AnimatorSet().apply {
            playTogether(firstAnimator, lastAnimator, crossfadeAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Rebinds the four slots from loopCount with wraparound; with 5 URLs, the
                    // cycles show indices 0-3, then 1-4, then 2,3,4,0.
                    binding?.avatarUrl1 = avatarList[loopCount % avatarList.size]
                    binding?.avatarUrl2 = avatarList[(loopCount + 1) % avatarList.size]
                    binding?.avatarUrl3 = avatarList[(loopCount + 2) % avatarList.size]
                    binding?.avatarUrl4 = avatarList[(loopCount + 3) % avatarList.size]
                    // Restores the start alphas so view 1 is visible and view 4 hidden before the
                    // crossfade runs again.
                    binding?.avatarView1?.alpha = 1f
                    binding?.avatarView4?.alpha = 0f

                    loopCount++
                    L.i("onAnimationStart, count=${loopCount}")
                }

                override fun onAnimationEnd(animation: Animator) {
                    L.i("onAnimationEnd")
                    // A null set means stop or pause has run; the cancel that follows them also
                    // fires this callback, and returning here keeps it from restarting the loop.
                    if (animatorSet == null) {
                        return
                    }
                    // Restarts the same set after the delay, which makes the one-second animation
                    // repeat indefinitely.
                    animatorSet!!.cancel()
                    animatorSet!!.startDelay = delay
                    animatorSet!!.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    L.i("onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    L.i("onAnimationRepeat, count=${loopCount}")
                }
            })
            startDelay = delay
            start()
        }
    }

    private fun translateAvatars(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding?.avatarView1?.translationX = value
        binding?.avatarView2?.translationX = value
        binding?.avatarView3?.translationX = value
    }

    private fun translateLastAvatar(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding?.avatarView4?.translationX = value
    }

    private fun crossfadeAvatars(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding?.avatarView1?.alpha = 1 - alpha
        binding?.avatarView4?.alpha = alpha
    }

    /**
     * Inflates the layout without attaching it, binds it for data binding, then adds it as the
     * only child of this view.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(Ctx.getContext())
        val bindingView = inflater.inflate(R.layout.yx_layout_avatar_loop_view, this, false)
        binding = DataBindingUtil.bind<YxLayoutAvatarLoopViewBinding>(bindingView)
        this.addView(bindingView)
    }

    /**
     * Clears the field before cancelling so the onAnimationEnd fired by cancel sees null and does
     * not restart.
     */
    fun stopAnimation() {
        val set = animatorSet
        animatorSet = null
        set?.cancel()
    }

    /**
     * Does the same as stopAnimation, so a later startAnimation begins again from loopCount 0
     * rather than resuming.
     */
    fun pauseAnimation() {
        val set = animatorSet
        animatorSet = null
        set?.cancel()
    }

    /**
     * Needs a previous setAvatarList with more than three URLs, since smaller lists leave
     * avatarList empty.
     */
    fun startAnimation() {
        if (avatarList.isEmpty()) {
            return
        }
        animatorSet?.cancel()
        startLoop(1000)
    }

    fun setAvatarList(list: List<String>) {
        // Passes the full list size to the layout's loopCount variable before either branch runs.
        binding?.loopCount = list.size
        // Three or fewer URLs are shown statically, with no loop, and avatarList is
        // cleared.
        if (list.size <= 3) {
            stopAnimation()
            avatarList.clear()
            when (list.size) {
                1 -> {
                    binding?.avatarUrl1 = list[0]
                }
                2 -> {
                    binding?.avatarUrl1 = list[0]
                    binding?.avatarUrl2 = list[1]
                }
                3 -> {
                    binding?.avatarUrl1 = list[0]
                    binding?.avatarUrl2 = list[1]
                    binding?.avatarUrl3 = list[2]
                }
            }
            return
        }
        // Copies the list so that later changes to the caller's list do not affect the cycle.
        avatarList.clear()
        avatarList.addAll(list)
        startLoop(1000)
    }

    init {
        initView()
    }

}
