/*
 * One rule from the force-system-WebView list. isMatch is true only when every criterion that is
 * set fits the current device.
 */
package com.prirofen.lib.hybrid.net.entity;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bridalix.arch.utils.AppSettings;

import java.util.List;

@Keep
public class ForceDevice {

    public String userId;
    public List<Integer> api;
    public String brand;
    public String manufacturer;
    public String device;


    /**
     * A null api list, or an empty string, skips that check, but a non-null empty api list never
     * matches. Example: api [28, 29] on SDK 30 returns false. The text fields are compared
     * ignoring case.
     */
    public boolean isMatch() {
        if (api != null && !api.contains(Build.VERSION.SDK_INT)) {
            return false;
        }
        if (!TextUtils.isEmpty(manufacturer) && !Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) {
            return false;
        }
        if (!TextUtils.isEmpty(device) && !Build.DEVICE.equalsIgnoreCase(device)) {
            return false;
        }
        if (!TextUtils.isEmpty(brand) && !Build.BRAND.equalsIgnoreCase(brand)) {
            return false;
        }
        return TextUtils.isEmpty(userId) || AppSettings.getUserId().equalsIgnoreCase(userId);
    }
}
