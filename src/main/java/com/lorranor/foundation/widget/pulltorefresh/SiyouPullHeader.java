/*
 * Pull-down refresh header that shows a looping spinner image instead of the classic arrow and
 * text. The constructor reads its text resources, inflates the header layout, binds the inherited
 * title, arrow and progress views, and starts the spinner at once. State changes are ignored, so
 * the title changes only when a refresh ends, to the success or failure message, before the base
 * class finishes.
 */
package com.lorranor.foundation.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.lorranor.foundation.R;

public class SiyouPullHeader extends ClassicsAbstract<SiyouPullHeader> implements RefreshHeader {
    private ImageView ivPullRefresh;//自定义下拉刷新


    private String pull_to_refresh;
    private String release_to_refresh;
    private String refreshing;
    private String refreshed;
    private String refresh_failed;

    public SiyouPullHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiyouPullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pull_to_refresh = context.getString(R.string.fdt_pull_to_refresh);
        release_to_refresh = context.getString(R.string.fdt_release_to_refresh);
        refreshing = context.getString(R.string.fdt_refreshing);
        refreshed = context.getString(R.string.fdt_refreshed);
        refresh_failed = context.getString(R.string.fdt_refresh_failed);

        inflate(context, R.layout.fdt_layout_classic_pull_header, this);
        mTitleText = findViewById(R.id.tvClassicPullHeaderTitle);
        mArrowView = findViewById(R.id.ivClassicPullHeaderArrow);
        mProgressView = findViewById(R.id.ivClassicPullHeaderProgress);

        ivPullRefresh = findViewById(R.id.ivPullRefresh);
        // Kept only as a local because the spinner is started once here and no other method
        // restarts it.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fdt_anim_pull_refresh_circle);
        ivPullRefresh.setAnimation(animation);
        ivPullRefresh.startAnimation(animation);
    }

    /**
     * Empty body, so no change of state updates the title or the views.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The title is set before super.onFinish, whose result is passed back to the layout
        // unchanged.
        if (success) {
            mTitleText.setText(refreshed);
        } else {
            mTitleText.setText(refresh_failed);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the spinner started in the constructor once the header leaves the window; the null
        // check covers a layout without the spinner id.
        if (ivPullRefresh != null) {
            ivPullRefresh.clearAnimation();
        }
    }
}
