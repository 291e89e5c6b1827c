/*
 * Copies route arguments from a Bundle into a BrandIMGFragment. The "id" entry goes to setBrandId
 * and the "keyword" entry goes to setCategoryId.
 */
package com.prirofen.akapp.business.brand.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class BrandIMGFragmentBinder implements IRouteBinder {

    private static final String id = "id";
    private static final String keyword = "keyword";

    @Override
    public void bind(Object target, Bundle args) {
        // The cast throws ClassCastException for any other target. A null Bundle leaves the
        // fragment unchanged, and a missing key skips only that key's setter.
        BrandIMGFragment self = (BrandIMGFragment) target;
        if (args == null) return;
        if (args.containsKey(id)) {
            self.setBrandId(args.getString("id"));
        }
        if (args.containsKey(keyword)) {
            self.setCategoryId(args.getString("keyword"));
        }
    }
}
