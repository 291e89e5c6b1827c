/*
 * Keeps one settings object for the logged-in user and reads and writes wait-group values through
 * its preferences.
 */
package com.welrerio.im.akc.util;

import android.text.TextUtils;

import com.welrerio.im.basic.settings.IMUserSettingsImpl;
import com.bridalix.arch.utils.AppSettings;

public class AKUserSettings extends IMUserSettingsImpl implements IAKUserSettings {

    private static volatile IAKUserSettings sInstance = null;

    private AKUserSettings() {
        init("IM_AKC", AppSettings.getUserId());
    }

    /**
     * Throws IllegalArgumentException on a null or empty user ID; the repeated check inside the
     * lock lets only one of two racing threads replace the instance after a user change.
     */
    public static IAKUserSettings get() {
        String userId = AppSettings.getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("userId is null");
        }
        // Recreate the settings when the logged-in user changes
        if (sInstance == null || !sInstance.getClientUserId().equals(userId)) {
            synchronized (AKUserSettings.class) {
                if (sInstance == null || !sInstance.getClientUserId().equals(userId)) {
                    sInstance = new AKUserSettings();
                }
            }
        }
        return sInstance;
    }

    @Override
    public IAKUserSettings setUserWaitGroupMsgId(String firstUserId, String groupMsgName) {
        // Stores the second argument under "WaitGroup" plus the first argument; apply() writes in
        // the background.
        String key = "WaitGroup" + firstUserId;
         getPreferences().edit().putString(key, groupMsgName).apply();
        return this;
    }

    @Override
    public String getUserWaitGroupMsgId(String groupMsgName) {
        // Reads the key "WaitGroup" plus the argument, returning "" if nothing is stored.
        String key = "WaitGroup" + groupMsgName;
        return getPreferences().getString(key, "");
    }
}
