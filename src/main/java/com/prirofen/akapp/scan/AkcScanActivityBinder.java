/*
 * Binds two integer scan settings, format and view, from route extras onto an AkcScanActivity, and
 * skips any absent key or a null bundle.
 */
package com.prirofen.akapp.scan;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AkcScanActivityBinder implements IRouteBinder {
    private static final String ScanFormatValue = "ScanFormatValue";
    private static final String ScanViewValue = "ScanViewValue";

    @Override
    public void bind(Object target, Bundle bundle) {
        AkcScanActivity t = (AkcScanActivity) target;
        if (null != bundle) {
            if (bundle.containsKey(ScanFormatValue)) {
                // getInt yields 0 if the stored value is not an int, so a wrongly typed extra
                // becomes 0 instead of throwing.
                t.setScanFormatValue(bundle.getInt(ScanFormatValue));
            }
            if (bundle.containsKey(ScanViewValue)) {
                t.setScanViewValue(bundle.getInt(ScanViewValue));
            }
        }
    }

}
