package com.normenia.android.business.xiangdian_live.kit.util;

import java.util.List;

/**
 * String checks and joins of the live room.
 */
public class StringUtil {

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The items joined with commas; empty for a null or empty list. */
    public static String list2String(List<String> list) {
        return list == null ? "" : String.join(",", list);
    }
}
