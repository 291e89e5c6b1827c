/*
 * Looks up the settings manager from the "/im/settings/manager" route on first use and caches it
 * in a volatile field shared by all callers.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.settings.ISettingsManager;

public class IMSettingsManager {
    private static volatile ISettingsManager instance = null;

    public static ISettingsManager get() {
        if (instance == null) {
            synchronized (IMSettingsManager.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/settings/manager").execute();
                    // When the route returns no ISettingsManager, get() returns null and the next
                    // call looks it up again.
                    if (object instanceof ISettingsManager) {
                        instance = (ISettingsManager) object;
                    }
                }
            }
        }
        return instance;
    }
}
