package com.github.galnobex.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts for tracking.
 */
public class DeviceUtils {

    /**
     * The device's Android id, which stays the same for this app across launches.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
