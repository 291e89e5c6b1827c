/*
 * Turns an integer amount in hundredths of a currency unit into display text, prefixed with the
 * yuan sign.
 */
package com.lorranor.live.sdk.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CurrencyUtil {
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("#0.##");
    private static final DecimalFormat MONEY_FORMAT_WITH_PERCENT = new DecimalFormat("#0.00");

    /**
     * Zero returns early: the unit plus 0, or 0.00 when afterPoint is set, if showEmpty is true,
     * and otherwise an empty string. Other values are divided by 100 with half-up rounding to two
     * places. For example, 12345 gives 123.45, and 1200 gives 12 with #0.## or 12.00 with #0.00.
     * Negative amounts keep their sign.
     */
    private static String moneyShowingText(long size, String unitText, boolean showEmpty, boolean afterPoint) {
        if (size == 0) {
            return showEmpty ? unitText + (afterPoint ? "0.00" : "0") : "";
        }

        BigDecimal bigDecimal = new BigDecimal(size).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return (unitText + (afterPoint ? MONEY_FORMAT_WITH_PERCENT : MONEY_FORMAT).format(bigDecimal.doubleValue()).trim()).trim();
    }

    private static String moneyShowingText(long size, String unitText, boolean showEmpty) {
        return moneyShowingText(size, unitText, showEmpty, false);
    }

    /**
     * Uses the #0.## pattern, so trailing zeros are dropped: 50 shows as ¥0.5.
     */
    public static String moneyShowingText(long size, boolean showEmpty) {
        return moneyShowingText(size, "\u00A5", showEmpty);
    }
}
