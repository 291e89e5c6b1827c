/*
 * Shows a product guide view inside a given parent for a limited time, then removes it with a
 * shrink animation. show either runs a ShowJob at once or posts it to the activity's main handler
 * five seconds later, first cancelling any show still pending. showWithAnimation removes the
 * current guide, adds a new one and posts dismissJob, which animates the view away and then calls
 * destroy. destroy cancels the pending show and dismiss runnables and detaches the view. All of
 * this does nothing once the activity is no longer alive.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LivePdtPkgGuideView;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.List;

/**
 * 商品引导视图的展示与消失，通过 {@link #show(ViewGroup, List, boolean)} 展示，
 * 使用 {@link #DISMISS_COUNT_DOWN_TIME} 实现5秒后动画消失
 */
public class LivePdtPkgGuideViewHelper {
    private BaseBindingActivity<?> activity;
    private LivePdtPkgGuideView livePdtPkgGuideView;
    private final long DISMISS_COUNT_DOWN_TIME = 5000L;
    private final long DISMISS_DURATION = 500L;
    /**
     * A single runnable instance, so removeCallbacks(dismissJob) can cancel the exact callback
     * that was posted.
     */
    private final Runnable dismissJob = this::startDisAppearAnimation;
    private LiveDetailEntity liveDetailEntity;
    /**
     * Holds the latest show runnable so a later show or destroy can cancel it before it runs.
     */
    private Runnable showJob  = null;

    public LivePdtPkgGuideViewHelper(BaseBindingActivity<?> activity, LiveDetailEntity liveDetailEntity) {
        this.activity = activity;
        this.liveDetailEntity = liveDetailEntity;
    }

    public interface IDismissCallback {
        void dismiss();
    }

    /**
     * 展示引导视图，isPdtViewCollapsed 为 true 时延迟5秒展示，否则立即展示
     */
    public void show(ViewGroup parentView, List<LiveRoomProductEntity> pdtList, boolean isPdtViewCollapsed) {
        if (activity != null && activity.isAlive() && parentView != null && !AkCollectionUtils.isEmpty(pdtList)) {
            // Only the newest request survives; a show still waiting from a collapsed call is
            // dropped.
            if(showJob != null) {
                // 把上次的任务清除，在还没执行显示时
                activity.getMainHandler().removeCallbacks(showJob);
            }
            showJob = new ShowJob(parentView, pdtList);
            if (isPdtViewCollapsed) {
                activity.getMainHandler().postDelayed(showJob, 5000L);
            } else {
                // Runs at once on the calling thread, so no handler delay applies.
                showJob.run();
            }
        }
    }

    public class ShowJob implements Runnable{
        private ViewGroup parentView;
        private List<LiveRoomProductEntity> pdtList;
        public ShowJob(ViewGroup parentView, List<LiveRoomProductEntity> pdtList) {
            this.parentView = parentView;
            this.pdtList = pdtList;
        }

        @Override
        public void run() {
            // The view's dismiss callback calls the helper's destroy, so closing from inside the
            // view also cancels the timed dismiss.
            showWithAnimation(this.parentView, this.pdtList, () -> LivePdtPkgGuideViewHelper.this.destroy());
        }
    }

    private void showWithAnimation(ViewGroup parentView, List<LiveRoomProductEntity> pdtList, IDismissCallback dismissCallback) {
        if (activity != null && activity.isAlive() && parentView != null && !AkCollectionUtils.isEmpty(pdtList)) {
            // Removing the previous guide first keeps at most one guide in the parent and cancels
            // its pending dismiss.
            destroy();
            livePdtPkgGuideView = new LivePdtPkgGuideView(activity);
            livePdtPkgGuideView.setLiveDetailEntity(liveDetailEntity);
            livePdtPkgGuideView.setDismissCallback(dismissCallback);
            // The new view is pinned to the parent's start and bottom edges, 10dp from the start
            // and 70dp above the bottom.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = parentView.getId();
            layoutParams.bottomToBottom = parentView.getId();
            layoutParams.leftMargin = ScreenUtil.dp2Px(activity, 10);
            layoutParams.bottomMargin = ScreenUtil.dp2Px(activity, 70);
            livePdtPkgGuideView.updateView(pdtList);
            parentView.addView(livePdtPkgGuideView, layoutParams);

            // Starts the countdown that triggers the disappear animation after
            // DISMISS_COUNT_DOWN_TIME milliseconds.
            activity.getMainHandler().postDelayed(dismissJob, DISMISS_COUNT_DOWN_TIME);
        }
    }


    /**
     * Scales the view to zero while shifting it left by half its width and down by half its
     * height; a 200x100 view moves by -100 and +50, shrinking toward its bottom-left corner.
     */
    private void startDisAppearAnimation() {
        float width = livePdtPkgGuideView.getWidth();
        float height = livePdtPkgGuideView.getHeight();
        AnimatorSet disappearAnimatorSet = new AnimatorSet();
        disappearAnimatorSet.setDuration(DISMISS_DURATION);
        disappearAnimatorSet.playTogether(ObjectAnimator.ofFloat(livePdtPkgGuideView, "ScaleX", 1, 0),
                ObjectAnimator.ofFloat(livePdtPkgGuideView, "ScaleY", 1, 0),
                ObjectAnimator.ofFloat(livePdtPkgGuideView, "translationX", 0, -width / 2),
                ObjectAnimator.ofFloat(livePdtPkgGuideView, "translationY", 0, height / 2));
        disappearAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (livePdtPkgGuideView != null) {
                    // Clicks are turned off while the view animates away.
                    livePdtPkgGuideView.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed only after the animation ends.
                destroy();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        disappearAnimatorSet.start();
    }

    /**
     * Returns early when the activity is gone; otherwise cancels any pending show, and when the
     * view is attached also cancels the pending dismiss and detaches the view.
     */
    public void destroy() {
        if (activity == null || !activity.isAlive()) {
            return;
        }
        if (showJob != null) {
            activity.getMainHandler().removeCallbacks(showJob);
        }
        if (livePdtPkgGuideView == null) {
            return;
        }
        if (livePdtPkgGuideView.getParent() == null) {
            return;
        }

        activity.getMainHandler().removeCallbacks(dismissJob);
        // remove view
        ViewGroup parentView = (ViewGroup) livePdtPkgGuideView.getParent();
        parentView.removeView(livePdtPkgGuideView);
        livePdtPkgGuideView = null;
    }

}
