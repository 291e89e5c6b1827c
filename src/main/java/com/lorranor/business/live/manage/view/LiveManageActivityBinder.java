/*
 * Copies the tabIndex and channel extras from the route bundle into LiveManageActivity's fields.
 * Each key is read only when present, so a bundle without channel keeps the field's default of 20
 * instead of the 0 that getInt would return. A null bundle leaves both fields untouched.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveManageActivityBinder implements IRouteBinder {
    private static final String tabIndex = "tabIndex";
    private static final String channel = "channel";

    @Override
    public void bind(Object target, Bundle params) {
        LiveManageActivity targetDest = (LiveManageActivity) target;
        if (params != null) {
            if (params.containsKey(tabIndex)) {
              targetDest.tabIndex = params.getInt(tabIndex);
            }
            if (params.containsKey(channel)) {
              targetDest.channel = params.getInt(channel);
            }
        }
    }
}
