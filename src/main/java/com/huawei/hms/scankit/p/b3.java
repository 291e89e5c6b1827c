package com.huawei.hms.scankit.p;

/**
 * Scan state that {@link ScanPoint} reads: the count {@code f}, which nothing in this tree sets.
 */
final class b3 {
    static int f;

    private b3() {
    }
}
