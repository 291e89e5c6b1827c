/*
 * Route binder for BusinessLicenceActivity that only casts the component and copies no extras. The
 * image list arrives through the intent instead.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class BusinessLicenceActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object component, Bundle extras) {
        BusinessLicenceActivity activity = (BusinessLicenceActivity) component;
    }
}
