package com.huawei.hms.scankit.p;

/**
 * Plane geometry for {@link ScanPoint}: the distance between two points.
 */
final class b4 {
    private b4() {
    }

    static float a(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
