/*
 * Route binder for MyCouponActivity. It casts the target but reads nothing from the bundle, so no
 * route parameters reach the activity.
 */
package com.prirofen.akapp.activity.coupon;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MyCouponActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        MyCouponActivity activityTarget = (MyCouponActivity) target;

    }
}
