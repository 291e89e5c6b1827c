package com.bridalix.akc.biz.widget;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Copies route extras onto an AKCFoxDialog; a key that is absent keeps the dialog's value.
 */
public class AKCFoxDialogBinder implements IRouteBinder {
    private static final String canBack = "canBack";
    private static final String content = "content";

    @Override
    public void bind(Object target, Bundle bundle) {
        AKCFoxDialog t = (AKCFoxDialog) target;
        if (null != bundle) {
            if (bundle.containsKey(canBack)) {
                t.setCanBack(bundle.getBoolean(canBack));
            }
            if (bundle.containsKey(content)) {
                t.setContent(bundle.getString(content));
            }
        }
    }
}
