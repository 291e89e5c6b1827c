/*
 * Route binder for LiveAddPdtActivity; bind only casts the target and assigns nothing, so no
 * extras are injected here.
 */
package com.lorranor.business.live.product.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveAddPdtActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        LiveAddPdtActivity activity = (LiveAddPdtActivity) target;
    }
}
