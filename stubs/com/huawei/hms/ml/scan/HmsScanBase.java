// Stand-in for Huawei Scan Kit (com.huawei.hms), a camera barcode scanner no registry serves: the barcode types.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
