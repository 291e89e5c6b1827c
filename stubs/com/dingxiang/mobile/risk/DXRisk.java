// Stand-in for the DingXiang risk and captcha SDKs (com.dx.mobile, com.dingxiang.mobile), an outside
// risk-control service no registry serves: the static front. It sets up locally; with no risk
// service behind it, no token is ever issued.
package com.dingxiang.mobile.risk;

import android.content.Context;

import java.util.HashMap;

public final class DXRisk {
    private DXRisk() {
    }

    public static boolean setup(Context context) {
        return context != null;
    }

    public static String getToken(String appId, HashMap<String, String> options) {
        return null;
    }
}
