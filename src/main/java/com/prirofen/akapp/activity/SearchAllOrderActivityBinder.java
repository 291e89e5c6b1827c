/*
 * Copies the "searchType" and "searchContent" string values from a route bundle into
 * routeSearchType and routeSearchContent on SearchAllOrderActivity. A null bundle or a missing key
 * leaves that field unchanged. The target must be a SearchAllOrderActivity, or the cast throws.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class SearchAllOrderActivityBinder implements IRouteBinder {
    private final static String searchType = "searchType";
    private final static String searchContent = "searchContent";

    @Override
    public void bind(Object target, Bundle bundle) {
        SearchAllOrderActivity targetClass = (SearchAllOrderActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(searchType)) {
                targetClass.routeSearchType = bundle.getString(searchType);
            }
            if (bundle.containsKey(searchContent)) {
                targetClass.routeSearchContent = bundle.getString(searchContent);
            }
        }
    }

}
