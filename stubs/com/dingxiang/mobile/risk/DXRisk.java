// Stand-in for the DingXiang device-fingerprint SDK (com.dingxiang.mobile.risk), written from its
// callers. There is no fingerprint server behind it: setup succeeds on the device, and no token
// can be had, so getToken answers null.
package com.dingxiang.mobile.risk;

import android.content.Context;

import java.util.HashMap;

public class DXRisk {

    private static boolean setUp;

    public static boolean setup(Context context) {
        setUp = context != null;
        return setUp;
    }

    public static String getToken(String appId, HashMap<String, String> options) {
        return null;
    }
}
