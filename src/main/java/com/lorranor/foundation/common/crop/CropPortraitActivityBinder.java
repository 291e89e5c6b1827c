/*
 * Route binder for the crop screen; bind only casts the target to CropPortraitActivity and reads
 * nothing from the extras.
 */
package com.lorranor.foundation.common.crop;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class CropPortraitActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        final CropPortraitActivity activity = (CropPortraitActivity) target;
    }
}
