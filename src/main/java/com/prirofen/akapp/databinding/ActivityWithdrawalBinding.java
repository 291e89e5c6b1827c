/*
 * Typed holder for the withdrawal screen's views: an amount input, two text labels, two icons, a
 * submit button and the included top-bar binding. The protected constructor stores each one in a
 * final field and registers the top-bar binding as contained as soon as it is assigned.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.ClearEditText;

public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LayoutTopBinding layoutTop;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ClearEditText amountInput;

    /**
     * A subclass must pass views in this parameter order. setContainedBinding runs right after
     * layoutTop is assigned because it needs that instance, which is why it sits between the other
     * assignments.
     */
    protected ActivityWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView headerIcon, TextView amountLabel, Button submitButton, ImageView arrowIcon,
                                        LayoutTopBinding layoutTop, TextView hintText, ClearEditText amountInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.amountLabel = amountLabel;
        this.submitButton = submitButton;
        this.arrowIcon = arrowIcon;
        this.layoutTop = layoutTop;
        setContainedBinding(this.layoutTop);
        this.hintText = hintText;
        this.amountInput = amountInput;
    }
}
