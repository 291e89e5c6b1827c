// Stand-in for the DingXiang risk and captcha SDKs (com.dx.mobile, com.dingxiang.mobile), an outside
// risk-control service no registry serves: the SDK set up for an app. With no risk service behind
// it, no device token is ever issued.
package com.dx.mobile.risk;

import android.content.Context;

import java.util.Map;

public class RiskSdk {
    private RiskSdk() {
    }

    public static RiskSdk setupInstance(Context context) {
        return new RiskSdk();
    }

    public RiskApp getRiskApp(String appId) {
        return new RiskApp();
    }

    public static class RiskApp {
        /** The device token for these options: none without the service. */
        public String getToken(Map<String, String> options) {
            return null;
        }
    }
}
