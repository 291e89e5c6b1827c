/*
 * Route binder for the detail activity: it casts the target to that activity and copies nothing
 * from the bundle.
 */
package com.prirofen.akapp.business.youxue.detail.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class YouxueDetailActivityBinder implements IRouteBinder {
    @Override public void bind(Object obj, Bundle bundle) {
        YouxueDetailActivity activity = (YouxueDetailActivity)obj;
    }
}
