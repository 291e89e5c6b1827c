/*
 * Holds the views of the anchor tools layout: the container idLlTools, the idTxt text views and
 * two more text views. It also holds the bindable LiveToolsDialog variable. Only declarations are
 * here. An implementing subclass supplies setDialog and whatever binding the layout needs, and the
 * constructor stores each reference exactly as passed.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.business.view.LiveToolsDialog;

public abstract class DialogLiveAnchorToolBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout idLlTools;
    @NonNull
    public final TextView idTxtBeauty;
    @NonNull
    public final TextView idTxtMirror;
    @NonNull
    public final TextView idTxtMute;
    @NonNull
    public final TextView idTxtNotice;
    @NonNull
    public final TextView idTxtRotate;
    @NonNull
    public final TextView textView231;
    @NonNull
    public final TextView textView232;

    protected DialogLiveAnchorToolBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout idLlTools,
                                          TextView idTxtBeauty, TextView idTxtMirror, TextView idTxtMute, TextView idTxtNotice, TextView idTxtRotate,
                                          TextView textView231, TextView textView232) {
        // Passes the local field count on to ViewDataBinding, which uses it to size its observable
        // registrations, then stores each view reference unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.idLlTools = idLlTools;
        this.idTxtBeauty = idTxtBeauty;
        this.idTxtMirror = idTxtMirror;
        this.idTxtMute = idTxtMute;
        this.idTxtNotice = idTxtNotice;
        this.idTxtRotate = idTxtRotate;
        this.textView231 = textView231;
        this.textView232 = textView232;
    }

    /**
     * Abstract, so the dialog can only be set through an implementation, which decides how the new
     * value is stored and bound.
     */
    public abstract void setDialog(@Nullable LiveToolsDialog dialog);

    @Bindable
    protected LiveToolsDialog mDialog;

}
