/*
 * Copies a HybridActivity's extras into its fields, one fixed key per field. A field is written
 * only when its key is present, so absent keys leave earlier values in place, and null extras
 * change nothing.
 */
package com.prirofen.lib.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class HybridActivityBinder implements IRouteBinder {

    /**
     * The url travels under "arg_url", the key HybridActivityRouter.setUrl writes, not under the
     * field's name.
     */
    private static final String arg_url = "arg_url";
    private static final String title = "title";
    private static final String type = "type";

    private static final String nh = "nh";
    private static final String nbc = "nbc";
    private static final String nts = "nts";
    private static final String sh = "sh";
    private static final String ss = "ss";

    @Override
    public void bind(Object target, Bundle extras) {
        // Any other target type fails with ClassCastException.
        HybridActivity t = (HybridActivity) target;
        if (extras != null) {

            if (extras.containsKey(arg_url)) {
                t.url = extras.getString(arg_url);
            }

            if (extras.containsKey(title)) {
                t.title = extras.getString(title);
            }
            if (extras.containsKey(type)) {
                // An extra stored under this key as another type reads back as 0.
                t.type = extras.getInt(type);
            }

            if (extras.containsKey(nh)) {
                t.navHidden = extras.getString(nh);
            }

            if (extras.containsKey(nbc)) {
                t.navBarColor = extras.getString(nbc);
            }

            if (extras.containsKey(nts)) {
                t.navTitleStyle = extras.getString(nts);
            }

            if (extras.containsKey(sh)) {
                t.shareHidden = extras.getString(sh);
            }

            if (extras.containsKey(ss)) {
                t.shareSheet = extras.getString(ss);
            }

        }
    }
}
