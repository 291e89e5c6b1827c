/*
 * Route binder hook for the capture screen: bind casts the target to CapturePhotoActivity and
 * reads nothing from the Bundle.
 */
package com.prirofen.akapp.activity.search;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class CapturePhotoActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object object, Bundle data) {
        CapturePhotoActivity targetObject = (CapturePhotoActivity) object;
    }
}
