// Stand-in for the Getui push SDK (com.igexin.sdk), a push service no registry serves; with no
// push server behind it, it keeps the alias it is given and no command result or
// message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;
    private String alias;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** The id the push server gives this device: none without a server. */
    public String getClientid(Context context) {
        return null;
    }

    /** True if the request was taken, which needs initialize() first. */
    public boolean bindAlias(Context context, String alias) {
        if (!initialized) return false;
        this.alias = alias;
        log("bindAlias " + alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!initialized) return false;
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        log("unBindAlias " + alias);
        return true;
    }

    private void log(String message) {
        if (logger != null) logger.log(message);
    }
}
