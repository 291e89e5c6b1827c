/*
 * Holds final references to all eighteen views of the forward dialog layout: six ConstraintLayouts
 * including the root, a CardView, four ImageViews, a RecyclerView, five TextViews and a plain
 * View. No bindable variables are declared, so code that drives the dialog reads and changes these
 * views through the fields. Each field is set once by the constructor and annotated non-null, so
 * it can be used without a null check for as long as the binding exists.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MxpdFloattingForwardDialogBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clAiLoading;
    @NonNull
    public final ConstraintLayout clBottomPanel;
    @NonNull
    public final ConstraintLayout clChangeMessage;
    @NonNull
    public final ConstraintLayout clContentTop;
    @NonNull
    public final ConstraintLayout clForwardHeader;
    @NonNull
    public final ConstraintLayout clRootLayout;
    @NonNull
    public final CardView forwardPosterContent;
    @NonNull
    public final ImageView ivAiLoading;
    @NonNull
    public final ImageView ivAiLogo;
    @NonNull
    public final ImageView ivAiTag;
    @NonNull
    public final ImageView ivForwardPoster;
    @NonNull
    public final RecyclerView rvForwardContent;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChangeMessage;
    @NonNull
    public final TextView tvCopyMessages;
    @NonNull
    public final TextView tvDialogTitle;
    @NonNull
    public final TextView tvForwardTitle;
    /**
     * Typed only as View, so callers that need a specific widget type must cast it.
     */
    @NonNull
    public final View viewBaseline;

    /**
     * Receives the views in alphabetical order of field name, which differs from their slot order.
     * Because the subclass does the mapping, a new view needs both a parameter here and a matching
     * cast there.
     */
    protected MxpdFloattingForwardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAiLoading, ConstraintLayout clBottomPanel, ConstraintLayout clChangeMessage, ConstraintLayout clContentTop, ConstraintLayout clForwardHeader, ConstraintLayout clRootLayout, CardView forwardPosterContent, ImageView ivAiLoading, ImageView ivAiLogo, ImageView ivAiTag, ImageView ivForwardPoster, RecyclerView rvForwardContent, TextView tvCancel, TextView tvChangeMessage, TextView tvCopyMessages, TextView tvDialogTitle, TextView tvForwardTitle, View viewBaseline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAiLoading = clAiLoading;
        this.clBottomPanel = clBottomPanel;
        this.clChangeMessage = clChangeMessage;
        this.clContentTop = clContentTop;
        this.clForwardHeader = clForwardHeader;
        this.clRootLayout = clRootLayout;
        this.forwardPosterContent = forwardPosterContent;
        this.ivAiLoading = ivAiLoading;
        this.ivAiLogo = ivAiLogo;
        this.ivAiTag = ivAiTag;
        this.ivForwardPoster = ivForwardPoster;
        this.rvForwardContent = rvForwardContent;
        this.tvCancel = tvCancel;
        this.tvChangeMessage = tvChangeMessage;
        this.tvCopyMessages = tvCopyMessages;
        this.tvDialogTitle = tvDialogTitle;
        this.tvForwardTitle = tvForwardTitle;
        this.viewBaseline = viewBaseline;
    }
}
