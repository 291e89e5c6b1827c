/*
 * Converts strings or objects to numbers or booleans, returning a fallback instead of throwing.
 */
package com.bridalix.android.library.kit.util;

/**
 * 安全转换工具
 */
public class SafeConvertUtils {

    /**
     * Uses -1 as the fallback.
     */
    public static int getInt(String value) {
        return getInt(value, -1);
    }

    public static int getInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // A non-null object is converted with String.valueOf, so an Integer 7 becomes "7" and is
        // parsed as 7.
        return getInt(String.valueOf(value), defaultValue);
    }

    public static int getInt(String value, int defaultValue) {
        try {
            // Parsed as a float and then cast, so "3.9" gives 3 and "-2.7" gives -2; unparsable or
            // null input keeps the default.
            defaultValue = (int) Float.valueOf(value).floatValue();
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static boolean getBoolean(String value) {
        boolean result = false;
        try {
            // Only "true", in any letter case, gives true; null and any other text give false.
            result = Boolean.valueOf(value);
        } catch (Exception e) {
        }
        return result;
    }

}
