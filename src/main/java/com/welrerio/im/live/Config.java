/*
 * Holds the IConfiguration passed to the live service's init in a static field for this package,
 * and forwards to the global settings. configuration() returns null until setConfiguration has
 * been called.
 */
package com.welrerio.im.live;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

class Config {
    private static IConfiguration configuration;

    public static void setConfiguration(IConfiguration configuration) {
        Config.configuration = configuration;
    }

    public static IConfiguration configuration() {
        return configuration;
    }

    public static IGlobalSettings globalSettings() {
        return IMGlobalSettings.get();
    }
}
