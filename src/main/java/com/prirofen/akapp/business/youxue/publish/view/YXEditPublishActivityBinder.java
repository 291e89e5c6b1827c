/*
 * Binds intent data for the edit-publish screen: bind casts the intent host to that activity and
 * reads no extras from the bundle.
 */
package com.prirofen.akapp.business.youxue.publish.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class YXEditPublishActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object intentHost, Bundle intentExtras) {
        YXEditPublishActivity activity = ((YXEditPublishActivity) intentHost);
    }
}
