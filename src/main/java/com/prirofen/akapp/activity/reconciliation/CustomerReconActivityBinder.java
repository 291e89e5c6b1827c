/*
 * Route binder for CustomerReconActivity that only casts the target and reads nothing from the
 * extras, so no fields are filled from the route.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class CustomerReconActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle extras) {
        CustomerReconActivity target = (CustomerReconActivity) object;
    }
}
