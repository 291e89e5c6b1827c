/*
 * Route binder for AboutActivity: bind casts the target to AboutActivity and reads nothing from
 * the Bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AboutActivityBinder implements IRouteBinder {
    

    @Override
    public void bind(Object target, Bundle arguments) {
        AboutActivity targetFor = ((AboutActivity) target);
        
    }
}
