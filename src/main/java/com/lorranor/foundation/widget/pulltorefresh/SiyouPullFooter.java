/*
 * Load-more footer for a refresh layout that shows a looping spinner image in place of the classic
 * arrow-and-text feedback. The constructor reads its text resources, inflates the footer layout
 * and binds the inherited title, arrow and progress views plus the spinner, but does not start the
 * animation. State changes show and start the spinner, and a finished load either clears the title
 * or shows the failure text. Once setNoMoreData(true) has run, the start, finish and state
 * callbacks leave the views alone.
 */
package com.lorranor.foundation.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.lorranor.foundation.R;

public class SiyouPullFooter extends ClassicsAbstract<SiyouPullFooter> implements RefreshFooter {
    /**
     * When this spinner is GONE, onStateChanged shows it and restarts its animation.
     */
    private ImageView ivPullRefresh;
    /**
     * Loaded once here and reused every time the spinner is restarted.
     */
    private Animation animation;

    private String pull_to_load;
    private String release_to_load;
    private String loading;
    private String loaded;
    private String load_failed;
    private String load_completed;
    private boolean mNoMoreData = false;

    public SiyouPullFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pull_to_load = context.getString(R.string.fdt_pull_to_load);
        release_to_load = context.getString(R.string.fdt_release_to_load);
        loading = context.getString(R.string.fdt_loading);
        loaded = context.getString(R.string.fdt_loaded);
        load_failed = context.getString(R.string.fdt_load_failed);
        load_completed = context.getString(R.string.fdt_load_completed);

        inflate(context, R.layout.fdt_layout_classic_pull_footer, this);
        // The inflated layout must contain all four ids used here, or findViewById returns null.
        mTitleText = findViewById(R.id.tvClassicPullFooterTitle);
        mArrowView = findViewById(R.id.ivClassicPullFooterArrow);
        mProgressView = findViewById(R.id.ivClassicPullFooterProgress);

        ivPullRefresh = findViewById(R.id.ivPullRefresh);
        animation = AnimationUtils.loadAnimation(context, R.anim.fdt_anim_pull_refresh_circle);
    }

    public SiyouPullFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // With no more data, the base start animation is skipped.
        if (!mNoMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Only a failed load stops and hides the spinner; a successful one leaves it running and
        // empties the title.
        if (!mNoMoreData) {
            //关闭动画
            if (!success) {//未成功
                ivPullRefresh.clearAnimation();
                ivPullRefresh.setVisibility(GONE);
            }

            mTitleText.setText(success ? "" : load_failed);
            return super.onFinish(refreshLayout, success);
        } else {
            // Returns 0 instead of the base class's value and keeps the completed text.
            return 0;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only an actual change of the flag touches the views; a repeated value just returns true.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            // Both branches stop and hide the spinner; only the title text differs.
            if (noMoreData) {
                //将没有数据的提示放在title中,不会显示出来
                mTitleText.setText(load_completed);
                //里面就不显示了
                ivPullRefresh.clearAnimation();
                ivPullRefresh.setVisibility(GONE);
            } else {
                mTitleText.setText(loaded);
                //里面就不显示了
                ivPullRefresh.clearAnimation();
                ivPullRefresh.setVisibility(GONE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData) {
            // No super call, so any change of state clears the title while more data may load.
            mTitleText.setText("");
            // Restarting only when GONE keeps a running spinner from jumping back to its first
            // frame on each state change.
            if (ivPullRefresh.getVisibility() == GONE) {
                ivPullRefresh.setVisibility(VISIBLE);
                ivPullRefresh.setAnimation(animation);
                ivPullRefresh.startAnimation(animation);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers a layout without the spinner id.
        if (ivPullRefresh != null) {
            ivPullRefresh.clearAnimation();
        }
    }
}
