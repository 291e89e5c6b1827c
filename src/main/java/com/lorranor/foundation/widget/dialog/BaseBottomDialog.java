/*
 * Abstract dialog base with a public binding field; its constructor passes a null context upward.
 */
package com.lorranor.foundation.widget.dialog;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseBottomDialog<Binding extends ViewDataBinding> extends AppCompatDialog{

    public Binding binding;

    protected BaseBottomDialog() {
        super(null);
    }

}
