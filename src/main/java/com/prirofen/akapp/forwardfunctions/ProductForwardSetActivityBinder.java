/*
 * bind only casts the target and reads nothing from the bundle, so this route applies no extras to
 * ProductForwardSetActivity.
 */
package com.prirofen.akapp.forwardfunctions;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ProductForwardSetActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object obj, Bundle bundle) {
        ProductForwardSetActivity productForwardSetActivity = (ProductForwardSetActivity) obj;
    }
}
