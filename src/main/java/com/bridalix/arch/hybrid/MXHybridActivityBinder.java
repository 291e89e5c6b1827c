/*
 * Copies routing arguments from a Bundle onto an MXHybridActivity through its setters. Each key is
 * applied only when it is present, so an absent key leaves the activity's current value. A null
 * bundle changes nothing. The type and nt values are read as ints and the rest as Strings, so the
 * sender must store them with those types.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXHybridActivityBinder implements IRouteBinder {


    /**
     * Each key string equals its constant's name and must match the key the caller puts into the
     * bundle.
     */
    private static final String arg_url = "arg_url";
    private static final String title = "title";
    private static final String type = "type";
    private static final String nh = "nh";
    private static final String nbc = "nbc";
    private static final String nt = "nt";
    private static final String nts = "nts";
    private static final String sh = "sh";
    private static final String ss = "ss";


    @Override
    public void bind(Object target, Bundle bundle) {
        // A target of any other type throws ClassCastException here.
        MXHybridActivity activity = (MXHybridActivity) target;
        if (bundle != null) {

            if (bundle.containsKey(arg_url)) {
                activity.setUrl(bundle.getString(arg_url));
            }

            if (bundle.containsKey(title)) {
                activity.setTitle(bundle.getString(title));
            }

            if (bundle.containsKey(type)) {
                // Bundle.getInt returns 0 when the value stored under the key is not an int.
                activity.setType(bundle.getInt(type));
            }

            if (bundle.containsKey(nh)) {
                activity.setNh(bundle.getString(nh));
            }

            if (bundle.containsKey(nbc)) {
                activity.setNbc(bundle.getString(nbc));
            }

            if (bundle.containsKey(nt)) {
                activity.setNt(bundle.getInt(nt));
            }

            if (bundle.containsKey(nts)) {
                activity.setNts(bundle.getString(nts));
            }

            if (bundle.containsKey(sh)) {
                activity.setSh(bundle.getString(sh));
            }

            if (bundle.containsKey(ss)) {
                activity.setSs(bundle.getString(ss));
            }

        }
    }
}
