/*
 * Holds final references to the six views of the guide bubble layout: two ConstraintLayouts, two
 * ImageViews, a LinearLayout and the description text. With no bindable variables, callers work
 * with these fields directly. All six are annotated non-null and are set once by the constructor.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MxpdDialogGuideBubbleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBubbleRoot;
    @NonNull
    public final ConstraintLayout clGuideContent;
    @NonNull
    public final ImageView ivFingerLead;
    @NonNull
    public final ImageView ivGuideBottomArrow;
    @NonNull
    public final LinearLayout llClickReact;
    @NonNull
    public final TextView tvGuideDesc;

    /**
     * Parameters arrive in alphabetical order of field name, not in layout order; the subclass
     * maps its slot array onto them.
     */
    protected MxpdDialogGuideBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBubbleRoot, ConstraintLayout clGuideContent, ImageView ivFingerLead, ImageView ivGuideBottomArrow, LinearLayout llClickReact, TextView tvGuideDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBubbleRoot = clBubbleRoot;
        this.clGuideContent = clGuideContent;
        this.ivFingerLead = ivFingerLead;
        this.ivGuideBottomArrow = ivGuideBottomArrow;
        this.llClickReact = llClickReact;
        this.tvGuideDesc = tvGuideDesc;
    }
}
