/*
 * Copies launch extras from a Bundle into fields of a PinpaiActivity. Each key is read only when
 * the bundle contains it, so an absent key leaves that field's current value in place. Seven of
 * the eight keys are the ones PinpaiActivityRouter's builder writes.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class PinpaiActivityBinder implements IRouteBinder {
    private static final String anchorPoint = "anchorPoint";
    private static final String fromSource = "fromSource";
    private static final String id = "id";
    private static final String liveNo = "liveNo";
    private static final String packageId = "packageId";
    private static final String productId = "productId";
    private static final String sid = "sid";
    private static final String src = "src";

    @Override
    public void bind(Object target, Bundle arguments) {
        // Throws ClassCastException if target is an object of any other class.
        PinpaiActivity obj = (PinpaiActivity) target;
        // A null bundle leaves every field unchanged.
        if (arguments != null) {
            if (arguments.containsKey(id)) {
                obj.liveId = arguments.getString(id);
            }
            if (arguments.containsKey(packageId)) {
                // Keys and field names differ: packageId goes to extraTag, id to liveId,
                // fromSource to entryMode, src to trackSource and sid to trackSid.
                obj.extraTag = arguments.getString(packageId);
            }
            if (arguments.containsKey(productId)) {
                obj.productId = arguments.getString(productId);
            }
            if (arguments.containsKey(liveNo)) {
                obj.liveNo = arguments.getString(liveNo);
            }
            if (arguments.containsKey(fromSource)) {
                // Bundle.getInt returns 0 when the value stored under the key is not an int, so a
                // string stored under fromSource or anchorPoint becomes 0.
                obj.entryMode = arguments.getInt(fromSource);
            }
            if (arguments.containsKey(anchorPoint)) {
                obj.anchorPoint = arguments.getInt(anchorPoint);
            }
            if (arguments.containsKey(src)) {
                obj.trackSource = arguments.getString(src);
            }
            if (arguments.containsKey(sid)) {
                obj.trackSid = arguments.getString(sid);
            }
        }
    }
}
