/*
 * Holds final references to the seven views of a replay floating window: a ConstraintLayout
 * container, a cover ImageView and a cover foreground View, three TextViews, and a Tencent
 * TXCloudVideoView. It declares no binding variables or setters, so callers work with these views
 * directly through the fields.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LiveLayoutReplayFloatWindowBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerFloatWindow;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final View ivCoverForeground;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvReplaying;

    /**
     * The Tencent video view is a surface that a player renders into; this class only holds the
     * reference and starts no playback.
     */
    @NonNull
    public final TXCloudVideoView txReplayView;

    protected LiveLayoutReplayFloatWindowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout containerFloatWindow, ImageView ivCover,
        View ivCoverForeground, TextView tvClose, TextView tvFinish, TextView tvReplaying,
        TXCloudVideoView txReplayView) {
        // Runs first so that ViewDataBinding records the root view before the seven fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFloatWindow = containerFloatWindow;
        this.ivCover = ivCover;
        this.ivCoverForeground = ivCoverForeground;
        this.tvClose = tvClose;
        this.tvFinish = tvFinish;
        this.tvReplaying = tvReplaying;
        this.txReplayView = txReplayView;
    }
}
