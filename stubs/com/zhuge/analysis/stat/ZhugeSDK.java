// Stand-in for Zhuge analytics (com.zhuge.analysis.stat), an outside analytics service no registry
// serves. With nothing behind it, set-up and its switches are only kept.
package com.zhuge.analysis.stat;

import android.content.Context;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();
    private ZhugeParam param;
    private boolean debug, log, exceptionTrack;

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ZhugeParam param) {
        this.param = param;
    }

    public void openDebug() {
        debug = true;
    }

    public void openLog() {
        log = true;
    }

    public void openExceptionTrack() {
        exceptionTrack = true;
    }
}
