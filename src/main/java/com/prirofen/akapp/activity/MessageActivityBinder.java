/*
 * Casts the route target to MessageActivity, so any other type throws ClassCastException. It reads
 * nothing from the bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MessageActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        MessageActivity activity = (MessageActivity) target;
    }
}
