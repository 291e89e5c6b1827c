/*
 * Base binding holding typed references to ten views of its layout, plus the bindable view model.
 * The views are a barrier, a ConstraintLayout, a progress bar, a plain view, two images and four
 * text views. Subclasses supply setVm, while getVm returns whatever mVm last held.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.arch.dialog.sharetips.ShareTipsViewModel;

public abstract class MxpdShareTipsBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView ivSaving;
    @NonNull
    public final ImageView loadingAnimation;
    @NonNull
    public final ConstraintLayout mxpdShareTipsCl;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView txtClipboard;
    @NonNull
    public final TextView txtLink;
    @NonNull
    public final TextView txtOpen;

    @Bindable
    protected ShareTipsViewModel mVm;

    /**
     * Each view is stored as given, so callers must pass them in this parameter order, which
     * follows the field names alphabetically.
     */
    protected MxpdShareTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Barrier barrier, ImageView ivSaving, ImageView loadingAnimation,
                                   ConstraintLayout mxpdShareTipsCl, ProgressBar progress, View split,
                                   TextView tvCountDown, TextView txtClipboard, TextView txtLink, TextView txtOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivSaving = ivSaving;
        this.loadingAnimation = loadingAnimation;
        this.mxpdShareTipsCl = mxpdShareTipsCl;
        this.progress = progress;
        this.split = split;
        this.tvCountDown = tvCountDown;
        this.txtClipboard = txtClipboard;
        this.txtLink = txtLink;
        this.txtOpen = txtOpen;
    }

    /**
     * Implementations must store vm in mVm, because getVm reads only that field.
     */
    public abstract void setVm(@Nullable ShareTipsViewModel vm);

    @Nullable
    public ShareTipsViewModel getVm() {
        return mVm;
    }
}
