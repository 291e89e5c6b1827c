/*
 * Copies launch arguments from a Bundle into MainActivity fields, using the same keys that
 * MainActivityRouter.Builder writes. Only keys present in the Bundle are read, so each field keeps
 * its current value unless its key was passed. The route library calls bind with the activity
 * instance and its extras.
 */
package com.prirofen.akapp.business.home.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MainActivityBinder implements IRouteBinder {
    /**
     * The constant names match the MainActivity fields they fill, and each constant's value must
     * match the extra key the router writes.
     */
    private static final String index = "index";
    private static final String subIndex = "subIndex";
    private static final String categoryId = "categoryId";
    private static final String skinVersion = "skinVersion";
    private static final String preview = "preview";
    private static final String newsCode = "newsCode";
    private static final String taskJsonStr = "taskJsonStr";
    private static final String taskId = "taskId";
    private static final String gzhGuide = "gzhGuide";

    @Override
    public void bind(Object o, Bundle bundle) {
        // The cast comes first, so a non-MainActivity argument throws ClassCastException even when
        // the bundle is null.
        MainActivity activity = (MainActivity) o;
        // A null bundle leaves every field untouched.
        if (bundle == null) {
            return;
        }

        // The containsKey check matters for primitives: getInt on a missing key returns 0, which
        // would overwrite a default index.
        if (bundle.containsKey(index)) {
            activity.index = bundle.getInt(index);
        }

        if (bundle.containsKey(subIndex)) {
            activity.subIndex = bundle.getInt(subIndex);
        }

        if (bundle.containsKey(categoryId)) {
            activity.categoryId = bundle.getString(categoryId);
        }

        if (bundle.containsKey(skinVersion)) {
            activity.skinVersion = bundle.getString(skinVersion);
        }

        if (bundle.containsKey(preview)) {
            activity.preview = bundle.getString(preview);
        }
        if (bundle.containsKey(newsCode)) {
            activity.newsCode = bundle.getString(newsCode);
        }
        if (bundle.containsKey(taskJsonStr)) {
            activity.taskJsonStr = bundle.getString(taskJsonStr);
        }
        if (bundle.containsKey(taskId)) {
            activity.taskId = bundle.getString(taskId);
        }
        // This is checked for the same reason: getBoolean on a missing key would return false.
        if (bundle.containsKey(gzhGuide)) {
            activity.gzhGuide = bundle.getBoolean(gzhGuide);
        }
    }
}
