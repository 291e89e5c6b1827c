/*
 * Base binding exposing four views of its layout: an ImageView, a FrameLayout, a BadgeView and a
 * TextView. It has no variables.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.bridalix.arch.hybrid.widget.BadgeView;

public abstract class AkcHybridDropdownMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout layoutIcon;
    @NonNull
    public final BadgeView tvBadge;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are stored in the order given, which is alphabetical by field name.
     */
    protected AkcHybridDropdownMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, FrameLayout layoutIcon, BadgeView tvBadge, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutIcon = layoutIcon;
        this.tvBadge = tvBadge;
        this.tvTitle = tvTitle;
    }
}
