/*
 * Pull-to-refresh header that builds its flip animations and labels and inflates its own layout in
 * the constructor. The container's callbacks then swap the hint text and toggle the arrow and
 * progress bar. Position changes flip the arrow and switch between the pull and release hints only
 * when the pull crosses refreshHeight while touched with status 2.
 */
package com.github.galnobex.basic.fix_container.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.github.galnobex.basic.R;
import com.github.galnobex.basic.databinding.ViewPullToRefreshHeaderBinding;
import com.github.galnobex.basic.fix_container.RecyclerContainerBase;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshUIHandler;

public class RecyclerHeaderView
        extends FrameLayout
        implements IPullToRefreshUIHandler {

    private RotateAnimation mUpFlipAnimation, mDownFlipAnimation;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mLoadCompleteLabel;

    private ViewPullToRefreshHeaderBinding binding;

    public RecyclerHeaderView(@NonNull Context context) {
        super(context);
        init_();
    }

    /**
     * Guards inflation so the header layout is added only once, even if onFinishInflate runs again
     * after the direct call in init_.
     */
    private boolean alreadyInflated_ = false;

    @Override
    protected void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // attachToRoot is true, so the header layout becomes a child of this FrameLayout. The
            // UI callbacks below dereference binding and so rely on this having run in the
            // constructor.
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    R.layout.view_pull_to_refresh_header,
                    this,
                    true);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Rotates the arrow 0 to 180 degrees about its centre over 200 ms at constant speed.
        // fillAfter keeps it flipped once the animation ends.
        mUpFlipAnimation = new RotateAnimation(
                0,
                180,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        mUpFlipAnimation.setInterpolator(new LinearInterpolator());
        mUpFlipAnimation.setDuration(200);
        mUpFlipAnimation.setFillAfter(true);
        mUpFlipAnimation.setRepeatCount(0);

        // Continues from 180 to 360 degrees, so the arrow returns from the flipped state to its
        // starting orientation with the same timing.
        mDownFlipAnimation = new RotateAnimation(
                180,
                360,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        mDownFlipAnimation.setInterpolator(new LinearInterpolator());
        mDownFlipAnimation.setDuration(200);
        mDownFlipAnimation.setFillAfter(true);
        mDownFlipAnimation.setRepeatCount(0);

        mPullLabel = getContext().getString(R.string.view_pull_to_refresh_pull_label);
        mRefreshingLabel = getContext().getString(R.string.view_pull_to_refresh_refreshing_label);
        mReleaseLabel = getContext().getString(R.string.view_pull_to_refresh_release_label);
        mLoadCompleteLabel = getContext().getString(R.string.view_pull_to_refresh_complete_label);
        // The Context-only constructor gets no inflation callback of its own, so it inflates the
        // layout here, after the labels and animations exist.
        onFinishInflate();
    }


    @Override
    public void onUIReset(RecyclerContainerBase frame) {
        binding.viewIdTvHeaderHint.setText(mPullLabel);
        // clearAnimation drops the filled-after rotation, so the arrow points its original way
        // again.
        binding.viewIdTvHeaderArrow.clearAnimation();
    }

    @Override
    public void onUIRefreshPrepare(RecyclerContainerBase frame) {
        binding.viewIdTvHeaderHint.setText(mPullLabel);
        binding.viewIdTvHeaderArrow.setVisibility(VISIBLE);
        binding.viewIdTvHeaderProgressbar.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(RecyclerContainerBase frame) {
        // The arrow's animation is cleared before it is hidden, so it is not still flipped the
        // next time onUIRefreshPrepare shows it.
        binding.viewIdTvHeaderHint.setText(mRefreshingLabel);
        binding.viewIdTvHeaderArrow.clearAnimation();
        binding.viewIdTvHeaderArrow.setVisibility(GONE);
        binding.viewIdTvHeaderProgressbar.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(RecyclerContainerBase frame) {
        binding.viewIdTvHeaderHint.setText(mLoadCompleteLabel);
        binding.viewIdTvHeaderArrow.setVisibility(GONE);
        binding.viewIdTvHeaderProgressbar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(RecyclerContainerBase frame,
                                   boolean isUnderTouch,
                                   byte status,
                                   int lastPosition,
                                   int currentPosition,
                                   int refreshHeight) {
        // With refreshHeight 100, a move from last 90 to current 105 crosses the threshold from
        // below and shows the release hint with the up flip. A move from 110 to 100 crosses back
        // and restores the pull hint with the down flip. A move from 100 to 100 does neither.
        if (lastPosition < refreshHeight &&
                currentPosition >= refreshHeight) {
            if (isUnderTouch &&
                    status == 2) {
                crossRotateLineFromTopUnderTouch(frame);
            }
        } else if (lastPosition > refreshHeight &&
                currentPosition <= refreshHeight) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromBottomUnderTouch(frame);
            }
        }
    }


    private void crossRotateLineFromBottomUnderTouch(RecyclerContainerBase frame) {
        binding.viewIdTvHeaderHint.setText(mPullLabel);
        binding.viewIdTvHeaderArrow.startAnimation(mDownFlipAnimation);
    }

    private void crossRotateLineFromTopUnderTouch(RecyclerContainerBase frame) {
        binding.viewIdTvHeaderHint.setText(mReleaseLabel);
        binding.viewIdTvHeaderArrow.startAnimation(mUpFlipAnimation);
    }
}
