/*
 * Copies route arguments from a Bundle into a ShopFragment's fields: "arg_url" to url,
 * "nativeRefresh" to canRefresh, "taskId" to taskId.
 */
package com.prirofen.akapp.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ShopFragmentBinder implements IRouteBinder {
    private static final String arg_url = "arg_url";
    private static final String nativeRefresh = "nativeRefresh";
    private static final String taskId = "taskId";

    @Override
    public void bind(Object o, Bundle args) {
        //cast object to target of binding
        ShopFragment target= (ShopFragment) o;

        // Each field is set only when its key is present. A null bundle or a missing key leaves
        // the field's current value.
        if(args!=null){
            //retrieve arguments from Bundle
            if (args.containsKey(arg_url)) {
                target.url = args.getString(arg_url);
            }

            if (args.containsKey(nativeRefresh)) {
                target.canRefresh = args.getBoolean(nativeRefresh);
            }

            if (args.containsKey(taskId)) {
                target.taskId = args.getString(taskId);
            }
        }
    }
}
