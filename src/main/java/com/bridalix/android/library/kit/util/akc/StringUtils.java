package com.bridalix.android.library.kit.util.akc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text forms of numbers.
 */
public class StringUtils {

    /** Counts from ten thousand on in units of 万 with one decimal (12345 gives "1.2万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }
}
