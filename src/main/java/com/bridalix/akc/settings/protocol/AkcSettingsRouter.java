package com.bridalix.akc.settings.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IAkcSettings service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AkcSettingsRouter {
    private static volatile IAkcSettings instance;

    public static IAkcSettings get() {
        if (instance == null) {
            synchronized (AkcSettingsRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.akc.settings.akcsettings").execute();
                    if (object instanceof IAkcSettings) {
                        instance = (IAkcSettings) object;
                    }
                }
            }
        }
        return instance;
    }
}
