/*
 * Caches the global settings object from the "/im/settings/global" route, fetched on the first
 * get().
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

public class IMGlobalSettings {

    private static volatile IGlobalSettings instance = null;

    public static IGlobalSettings get() {
        if (instance == null) {
            synchronized (IMGlobalSettings.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/settings/global").execute();
                    // Any other result, including null, is not stored, so callers may receive null
                    // and the route is queried again next time.
                    if (object instanceof IGlobalSettings) {
                        instance = (IGlobalSettings) object;
                    }
                }
            }
        }
        return instance;
    }
}
