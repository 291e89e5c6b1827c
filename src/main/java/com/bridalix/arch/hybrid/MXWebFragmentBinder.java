/*
 * Copies routing arguments from a Bundle onto an MXWebFragment, applying each key only when it is
 * present. A null bundle changes nothing. Here nts, sh and ss are read as ints, while the activity
 * binder reads them as Strings. A String stored under one of these keys therefore gives 0 through
 * getInt. arg_show_loading and ARG_HIDE_TITLE are read as booleans.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXWebFragmentBinder implements IRouteBinder {


    private static final String arg_url = "arg_url";
    private static final String title = "title";
    private static final String arg_show_loading = "arg_show_loading";
    private static final String nh = "nh";
    private static final String nbc = "nbc";
    private static final String nt = "nt";
    private static final String nts = "nts";
    private static final String sh = "sh";
    private static final String ss = "ss";
    private static final String ARG_HIDE_TITLE = "ARG_HIDE_TITLE";

    @Override
    public void bind(Object target, Bundle bundle) {
        MXWebFragment fragment = (MXWebFragment) target;
        if (bundle != null) {

            if (bundle.containsKey(arg_url)) {
                fragment.setUrl(bundle.getString(arg_url));
            }

            if (bundle.containsKey(title)) {
                // The title key feeds setMTitle rather than a setTitle method.
                fragment.setMTitle(bundle.getString(title));
            }

            if (bundle.containsKey(arg_show_loading)) {
                // Bundle.getBoolean returns false when the stored value is not a boolean.
                fragment.setShowLoading(bundle.getBoolean(arg_show_loading));
            }

            if (bundle.containsKey(ARG_HIDE_TITLE)) {
                fragment.setHideTitle(bundle.getBoolean(ARG_HIDE_TITLE));
            }

            if (bundle.containsKey(nh)) {
                fragment.setNh(bundle.getString(nh));
            }

            if (bundle.containsKey(nbc)) {
                fragment.setNbc(bundle.getString(nbc));
            }

            if (bundle.containsKey(nt)) {
                fragment.setNt(bundle.getInt(nt));
            }

            if (bundle.containsKey(nts)) {
                // Read as an int here; a value stored as a String gives 0.
                fragment.setNts(bundle.getInt(nts));
            }

            if (bundle.containsKey(sh)) {
                fragment.setSh(bundle.getInt(sh));
            }

            if (bundle.containsKey(ss)) {
                fragment.setSs(bundle.getInt(ss));
            }

        }
    }
}
