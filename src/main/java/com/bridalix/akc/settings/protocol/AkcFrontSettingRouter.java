package com.bridalix.akc.settings.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Routes to the IAkcFrontSetting service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AkcFrontSettingRouter {
    private static volatile IAkcFrontSetting instance;

    public static IAkcFrontSetting get() {
        if (instance == null) {
            synchronized (AkcFrontSettingRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/com.bridalix.akc.settings.akcfrontsetting").execute();
                    if (object instanceof IAkcFrontSetting) {
                        instance = (IAkcFrontSetting) object;
                    }
                }
            }
        }
        return instance;
    }
}
