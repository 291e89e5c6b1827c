/*
 * Typed holder for the two views of the password entry layout, the text field and its toggle icon.
 * The subclass finds both and passes them to the constructor, which stores them in final fields.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLogBinding extends ViewDataBinding {
    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final ImageView passwordToggleIcon;

    protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 EditText passwordEditText, ImageView passwordToggleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordEditText = passwordEditText;
        this.passwordToggleIcon = passwordToggleIcon;
    }
}
