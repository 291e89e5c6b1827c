// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat), written from its callers. There
// is no analytics server behind it: it keeps what the app hands it (its key and channel, the
// identified user and the switches), and sends nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeParam param;
    private String userId;
    private final Map<String, Object> userProperties = new HashMap<>();
    private boolean logOpen;
    private boolean debug;
    private boolean exceptionTrack;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void openLog() {
        logOpen = true;
    }

    public void openDebug() {
        debug = true;
    }

    public void initWithParam(Context context, ZhugeParam param) {
        this.param = param;
    }

    public void openExceptionTrack() {
        exceptionTrack = true;
    }

    public void identify(Context context, String userId, HashMap<String, Object> properties) {
        this.userId = userId;
        userProperties.clear();
        if (properties != null) {
            userProperties.putAll(properties);
        }
    }
}
