/*
 * Static access to user settings, global settings and the configuration; the configuration is only
 * whatever setConfiguration last stored.
 */
package com.welrerio.im.akc.util;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

public class Config {
    private static  IConfiguration sConfig = null;


    /**
     * Throws when no user is logged in, as AKUserSettings.get does.
     */
    public static IAKUserSettings userSettings() {
        return AKUserSettings.get();
    }


    public static void setConfiguration(IConfiguration configuration) {
        sConfig = configuration;
    }
    /**
     * Returns null until setConfiguration has been called.
     */
    public static IConfiguration configuration() {
        return sConfig;
    }

    public static IGlobalSettings globalSettings() {
        return IMGlobalSettings.get();
    }
}
