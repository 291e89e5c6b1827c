/*
 * Copies the imageUriString extra from a route's Bundle into an AppletIconEditActivity when the
 * router binds it; a null Bundle or a missing key leaves the activity unchanged.
 */
package com.bridalix.arch.idcard.camera;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AppletIconEditActivityBinder implements IRouteBinder {
    private static final String imageUriString="imageUriString";

    @Override
    public void bind(Object target, Bundle extras) {
        AppletIconEditActivity instance= (AppletIconEditActivity) target;
        if (extras != null && extras.containsKey(imageUriString)) {
            instance.setImageUriString(extras.getString(imageUriString));
        }
    }
}
