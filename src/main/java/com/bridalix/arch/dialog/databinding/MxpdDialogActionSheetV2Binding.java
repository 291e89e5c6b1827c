/*
 * Declares the five view references and the two bindable string variables, title and cancel text,
 * of the action-sheet layout. It leaves to a subclass how those variables reach the views. The
 * view fields are final and filled once by the constructor. setTitle and setCancelText are
 * abstract, and the getters only return the stored values, which stay null until a setter runs.
 */
package com.bridalix.arch.dialog.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MxpdDialogActionSheetV2Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llOutside;
    @NonNull
    public final RecyclerView rvAction;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written by the subclass setters before they request a rebind, and read back by the getters.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mCancelText;

    protected MxpdDialogActionSheetV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LinearLayout llContent, LinearLayout llOutside, RecyclerView rvAction, TextView tvCancle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.llOutside = llOutside;
        this.rvAction = rvAction;
        this.tvCancle = tvCancle;
        this.tvTitle = tvTitle;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setCancelText(@Nullable String cancelText);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getCancelText() {
        return mCancelText;
    }
}
