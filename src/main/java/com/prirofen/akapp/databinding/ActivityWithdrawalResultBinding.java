/*
 * Holds the views of the withdrawal result screen as public final fields, so callers reach them
 * directly; there are no layout variables or bindable properties. The subclass maps the inflated
 * layout into slots and passes each view here in a fixed parameter order. The included top bar
 * arrives as its own binding object rather than as a plain view.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawalResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView commitTime;
    @NonNull
    public final TextView issue;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final TextView resultTitle;
    @NonNull
    public final View withdrawalResultLine;
    @NonNull
    public final TextView toAccountTime;
    @NonNull
    public final LayoutTopBinding layoutTop;
    @NonNull
    public final TextView withdrawalBankTv;
    @NonNull
    public final TextView withdrawalLastTv;
    @NonNull
    public final TextView withdrawalResultTv;
    @NonNull
    public final ImageView withdrawalResultTvIv;
    @NonNull
    public final TextView withdrawalSum;
    @NonNull
    public final TextView withdrawalTv;

    /**
     * Every view argument is stored unchanged, and the parameter order must match the casts in the
     * subclass constructor, which decide which view lands in which field.
     */
    protected ActivityWithdrawalResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commitTime
        , TextView issue
        , ImageView ivTime
        , TextView resultTitle
        , View withdrawalResultLine
        , TextView toAccountTime
        , LayoutTopBinding layoutTop
        , TextView withdrawalBankTv
        , TextView withdrawalLastTv
        , TextView withdrawalResultTv
        , ImageView withdrawalResultTvIv
        , TextView withdrawalSum
        , TextView withdrawalTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitTime = commitTime;
        this.issue = issue;
        this.ivTime = ivTime;
        this.resultTitle = resultTitle;
        this.withdrawalResultLine = withdrawalResultLine;
        this.toAccountTime = toAccountTime;
        this.layoutTop = layoutTop;
        // Marking the included binding as contained links it to this one, so a rebind it requests
        // is forwarded to this binding's pass.
        setContainedBinding(this.layoutTop);
        this.withdrawalBankTv = withdrawalBankTv;
        this.withdrawalLastTv = withdrawalLastTv;
        this.withdrawalResultTv = withdrawalResultTv;
        this.withdrawalResultTvIv = withdrawalResultTvIv;
        this.withdrawalSum = withdrawalSum;
        this.withdrawalTv = withdrawalTv;
    }


}
