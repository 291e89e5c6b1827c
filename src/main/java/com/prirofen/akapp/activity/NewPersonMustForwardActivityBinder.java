/*
 * Applies route arguments to a NewPersonMustForwardActivity; this route reads none from the
 * bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class NewPersonMustForwardActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle mBundle) {
        // Throws ClassCastException if target is another type.
        NewPersonMustForwardActivity activity = (NewPersonMustForwardActivity) target;
    }
}
