/*
 * An abstract ViewDataBinding for the tagv_szjm layout that declares no views or variables and
 * only forwards its constructor arguments.
 */
package com.velvovio.ui.tagv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TagvSzjmBinding extends ViewDataBinding {

    protected TagvSzjmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
