// Stand-in for the Baidu location and map SDKs (com.baidu), an outside location and map service no
// registry serves. A located position; its type says how it was found.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    /** How the position was found: never, as nothing locates here (0). */
    public int getLocType() {
        return 0;
    }
}
