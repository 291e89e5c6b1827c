/*
 * Copies window, layout and Flutter routing settings from a Bundle onto an MXFlutterDialogFragment
 * when the routing library binds it. Every key is optional and tested with containsKey, so a
 * missing key keeps the fragment's current value. Integer settings are read with getInt and flags
 * with getBoolean. Unlike the activity binders, params is read as a Serializable HashMap rather
 * than Base64 JSON, so whoever fills the Bundle must store a HashMap under that key.
 */
package com.bridalix.flutter.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import java.util.HashMap;

public class MXFlutterDialogFragmentBinder implements cn.altavik.android.rudolph.IRouteBinder{
    
    private final  static  String layoutResourceId = "layoutResourceId";
    private final static String containerViewId = "containerViewId";
    private final static String windowHeight = "windowHeight";
    private final static String windowWidth = "windowWidth";
    private final static String windowGravity = "windowGravity";
    private final static String softInputMode = "softInputMode";
    private final static String windowAnimations = "windowAnimations";
    private final static String url = "url";
    private final static String params = "params";
    private final static String uniqueId = "uniqueId";
    private final static String cancel = "cancel";
    private final static String canceledOnTouchOutside = "canceledOnTouchOutside";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast runs before the null check, so a target of another type throws
        // ClassCastException even for a null Bundle.
        MXFlutterDialogFragment fragment = (MXFlutterDialogFragment)target;
        if (bundle == null)
            return;
        // containsKey only tests that the key is present, so a value of another type stored here
        // reads back as getInt's default of 0.
        if (bundle.containsKey(layoutResourceId)) {
            fragment.setLayoutResourceId(bundle.getInt(layoutResourceId));
        }
        if (bundle.containsKey(containerViewId)) {
            fragment.setContainerViewId(bundle.getInt(containerViewId));
        }
        if (bundle.containsKey(windowHeight)) {
            fragment.setWindowHeight(bundle.getInt(windowHeight));
        }
        if (bundle.containsKey(windowWidth)) {
            fragment.setWindowWidth(bundle.getInt(windowWidth));
        }
        if (bundle.containsKey(windowGravity)) {
            fragment.setWindowGravity(bundle.getInt(windowGravity));
        }
        if (bundle.containsKey(softInputMode)) {
            fragment.setSoftInputMode(bundle.getInt(softInputMode));
        }
        if (bundle.containsKey(windowAnimations)) {
            fragment.setWindowAnimations(bundle.getInt(windowAnimations));
        }
        if (bundle.containsKey(url)) {
            fragment.setUrl(bundle.getString(url));
        }
        if (bundle.containsKey(params)) {
            // Because of generic erasure, only the HashMap type itself is checked at runtime: any
            // other Serializable throws ClassCastException, and the types of the entries are not
            // checked at all.
            fragment.setParams((HashMap<String, Object>) (bundle.getSerializable(params)));
        }
        if (bundle.containsKey(uniqueId)) {
            fragment.setUniqueId(bundle.getString(uniqueId));
        }
        // cancel and canceledOnTouchOutside are read as two independent flags, so either one can
        // be set without the other.
        if (bundle.containsKey(cancel)) {
            fragment.setCancel(bundle.getBoolean(cancel));
        }
        if (bundle.containsKey(canceledOnTouchOutside)) {
            fragment.setCanceledOnTouchOutside(bundle.getBoolean(canceledOnTouchOutside));
        }
    }
}
