/*
 * Route binder for QRScanActivity; the cast requires the routed target to be that activity.
 */
package com.lorranor.foundation.common.scan;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class QRScanActivityBinder implements IRouteBinder
{
    @Override
    public void bind(final Object target, final Bundle extras) {
        QRScanActivity activity = (QRScanActivity) target;
    }
}
