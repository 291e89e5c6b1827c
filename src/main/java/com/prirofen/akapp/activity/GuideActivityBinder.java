/*
 * Copies the two route extras from a Bundle onto a GuideActivity through its setters. A null
 * bundle or an absent key leaves the activity unchanged.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.business.start.entity.PowerScreenVO;

/**
 * Copies route extras onto a GuideActivity; a key that is absent keeps the activity's value.
 */
public class GuideActivityBinder implements IRouteBinder {
    /**
     * These keys must match the strings GuideActivityRouter's builder puts.
     */
    private static final String autoLoginFailed = "autoLoginFailed";
    private static final String startupLogo = "startupLogo";

    @Override
    public void bind(Object target, Bundle bundle) {
        // A target of any other type throws ClassCastException.
        GuideActivity t = (GuideActivity) target;
        if (null != bundle) {
            if (bundle.containsKey(autoLoginFailed)) {
                t.setAutoLoginFailed(bundle.getBoolean(autoLoginFailed));
            }
            if (bundle.containsKey(startupLogo)) {
                t.setStartupLogo((PowerScreenVO) bundle.getSerializable(startupLogo));
            }
        }
    }
}
