/*
 * Copies the "id" string extra into HeraldActivity.heraldId after casting the target; a null
 * bundle or an absent key leaves the field as it was.
 */
package com.prirofen.akapp.live;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HeraldActivityBinder implements IRouteBinder {
    private static final String id = "id";

    @Override
    public void bind(Object t, Bundle extras) {
        HeraldActivity instance = (HeraldActivity) t;
        if (extras != null) {
            String key;
            key = "id";
            if (extras.containsKey(key)) {
                instance.heraldId = extras.getString(key);
            }
        }
    }

}
