/*
 * Copies route arguments from a Bundle onto a MaterialFragment: keyword as a string and gzhGuide
 * as a boolean, each set only when its key is present.
 */
package com.prirofen.akapp.business.material.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MaterialFragmentBinder implements IRouteBinder {
    private static final String keyword = "keyword";
    private static final String gzhGuide = "gzhGuide";

    @Override
    public void bind(Object target, Bundle bundle) {
        // Throws ClassCastException if target is not a MaterialFragment.
        MaterialFragment fragment=(MaterialFragment)target;
        // A null bundle leaves the fragment untouched.
        if(bundle!=null){
            if (bundle.containsKey(keyword)) {
                fragment.setKeyword(bundle.getString(keyword));
            }
            if (bundle.containsKey(gzhGuide)) {
                fragment.setGzhGuide(bundle.getBoolean(gzhGuide));
            }
        }
    }
}
