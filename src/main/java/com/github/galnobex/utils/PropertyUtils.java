package com.github.galnobex.utils;

import com.github.galnobex.utils.config.PropertyConfig;

/**
 * Reads the settings of the current environment (PropertyConfig: assets/<env>/config.properties).
 */
public class PropertyUtils {

    /**
     * A missing key gives "".
     */
    public static String getProperty(String key) {
        return PropertyConfig.getInstance().getProperty(key);
    }

    public static boolean isProduct() {
        return PropertyConfig.getInstance().isProduct();
    }

    /**
     * Debug tools and logs of the SDKs are on outside the production environment.
     */
    public static boolean isDebugOpen() {
        return !isProduct();
    }

    public static String getApiCustomerBaseUrl() {
        return getProperty("apiUrl");
    }
}
