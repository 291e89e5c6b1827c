/*
 * Copies route extras from a Bundle into the @Extra fields of an AKSubHomeFragment, using the keys
 * AKSubHomeFragmentRouter.Builder writes. A null bundle or a missing key leaves the field at its
 * current value: null for the tab, 0 for position, false for the flags.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.business.home.entity.DynamicTabBean;

public class AKSubHomeFragmentBinder implements IRouteBinder {
    /**
     * The key strings must equal those used by AKSubHomeFragmentRouter.Builder and the names of
     * the fragment's fields.
     */
    private static final String dynamicTab = "dynamicTab";
    private static final String position = "position";
    private static final String isPreview = "isPreview";
    private static final String isDefault = "isDefault";

    @Override
    public void bind(Object o, Bundle bundle) {
        // The cast throws ClassCastException for any other target object.
        AKSubHomeFragment obj = (AKSubHomeFragment) o;
        if (bundle != null) {
            if (bundle.containsKey(dynamicTab)) {
                // The tab is read back as a Serializable and cast, so the stored value must be a
                // DynamicTabBean.
                obj.dynamicTab = (DynamicTabBean) bundle.getSerializable(dynamicTab);
            }
            if (bundle.containsKey(position)) {
                obj.position = bundle.getInt(position);
            }
            if (bundle.containsKey(isPreview)) {
                obj.isPreview = bundle.getBoolean(isPreview);
            }
            if (bundle.containsKey(isDefault)) {
                obj.isDefault = bundle.getBoolean(isDefault);
            }
        }
    }
}
