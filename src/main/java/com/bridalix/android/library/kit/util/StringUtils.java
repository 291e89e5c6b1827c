/*
 * String helpers: blank checks, count formatting with a unit suffix, a hash-based int key, query
 * lookup that never returns null, an ASCII-letter test and lenient long parsing.
 */
package com.bridalix.android.library.kit.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

public class StringUtils {
    @SuppressWarnings("RegExpRedundantEscape")
    public static boolean isRealEmptyString(final String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (TextUtils.isEmpty(str.trim())) {
            return true;
        } else {
            String strTrim = str.trim();
            String regex = "\n";
            String strNew = strTrim.replace(regex, "");
            if (TextUtils.isEmpty(strNew)) {
                return true;
            }
        }
        return false;
    }

    public static String formatCountW(long count) {
        return formatCount(10000, 10000, count, "W");
    }

    /**
     * Counts below baseNum print as they are; larger ones are divided by transRate and printed
     * with at most one decimal plus the suffix. With formatCountW, 9999 gives "9999", while 12345
     * becomes 1.2345 and prints as "1.2W".
     */
    public static String formatCount(int baseNum,int transRate,long count, String point) {
        if (count < baseNum) {
            return String.valueOf(count);
        }
        DecimalFormat df = new DecimalFormat("#0.#");
        float coutNum = (float) count / transRate;
        return df.format(coutNum) + point;
    }

    public static int strToUniqueInt(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        // Null or empty input gives 0; otherwise the result is the hashCode of the string joined
        // with a fixed tail and its length.
        return (string + "abcdefg" + string.length()).hashCode();
    }

    /**
     * Returns "" when the key is absent or the lookup throws. For example, a non-hierarchical URI
     * such as mailto:x makes getQueryParameter throw UnsupportedOperationException.
     */
    public static @NonNull String getParamFromUrl(Uri uri, String key){
        try {
            String value = uri.getQueryParameter(key);
            return value != null ? value : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static @NonNull String getParamFromUrl(String url ,String key) {
        try {
            Uri uri = Uri.parse(url);
            String value = uri.getQueryParameter(key);
            return value != null ? value : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAllLetter(String text){
        // Only ASCII letters pass: "abc" is true, while "ab1" and "é" are false.
        return (!TextUtils.isEmpty(text)) && text.matches("[a-zA-Z]+");
    }

    /** The number the text holds, or 0 when it holds none. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
