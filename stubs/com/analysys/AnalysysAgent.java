// Stand-in for Analysys analytics (com.analysys), an outside analytics service no registry serves. With nothing behind it, events and
// identities go nowhere and there are no preset properties.
package com.analysys;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class AnalysysAgent {
    private AnalysysAgent() {
    }

    public static void init(Context context, AnalysysConfig config) {
    }

    public static void setUploadURL(Context context, String url) {
    }

    public static void setDebugMode(Context context, int debugMode) {
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
    }

    public static void pageView(Context context, String pageName, Map<String, Object> properties) {
    }

    public static void alias(Context context, String aliasId) {
    }

    public static void identify(Context context, String distinctId) {
    }

    public static void setAutoClickBlackListByView(View view) {
    }

    public static Map<String, Object> getPresetProperties(Context context) {
        return new HashMap<>();
    }

    public static void resetAnalysysAgentHybrid(Object webView) {
    }
}
