/*
 * Copies the three string extras of a route Bundle into the matching fields of a
 * BindPhoneActivity, which arrives as an untyped component. Each field is set only when its key is
 * present, so absent keys leave earlier values in place.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class BindPhoneActivityBinder implements IRouteBinder {
    private static final String subuserid = "subuserid";
    private static final String token = "token";
    private static final String rcsTraceId = "rcsTraceId";

    @Override
    public void bind(Object component, Bundle extras) {
        // The cast runs before the null check, so a component of the wrong type throws even when
        // there are no extras.
        BindPhoneActivity activity = (BindPhoneActivity) component;
        if (extras == null) {
            return;
        }
        if (extras.containsKey(subuserid)) {
            activity.subuserid = extras.getString(subuserid);
        }
        if (extras.containsKey(token)) {
            activity.token = extras.getString(token);
        }
        if (extras.containsKey(rcsTraceId)) {
            activity.rcsTraceId = extras.getString(rcsTraceId);
        }
    }
}
