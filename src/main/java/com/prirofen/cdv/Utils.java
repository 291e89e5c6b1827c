/*
 * Static helpers that turn dp and sp into pixels using the display metrics, and that format
 * integers as short zero-padded strings.
 */
package com.prirofen.cdv;

import android.content.Context;

final class Utils {

    Utils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Zero or negative input returns 0 without reading the display metrics.
        if (dp <= 0) {
            return 0;
        }
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        if (sp <= 0) {
            return 0;
        }
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Above 99 the last digit is dropped (123 → "12"), 10 to 99 are returned as they are, and 0 to
     * 9 are padded (7 → "07").
     */
    public static String formatCompact(int total) {
        if (total > 99) {
            return String.valueOf(total / 10);
        }
        return total <= 9 ? "0" + total : String.valueOf(total);
    }
}
