/*
 * Formats amounts held in fen (hundredths of a yuan) as text, optionally prefixed with "¥". The
 * public overloads fix the prefix and defaults and all route to the four-argument formatAmount.
 */
package com.lorranor.foundation.util.money;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 价格格式化辅助类
 */
public class CurrencyUtils {

    /**
     * "#0.##" drops trailing zeros, so 1200 fen becomes "12" and 1230 fen becomes "12.3".
     */
    private static final DecimalFormat trimmedFormat = new DecimalFormat("#0.##");
    /**
     * "#0.00" always prints two decimals, so 1200 fen becomes "12.00".
     */
    private static final DecimalFormat fixedFormat = new DecimalFormat("#0.00");

    /**
     * Defaults to trimmed output without forced trailing zeros.
     */
    private static String formatAmount(long fen, String prefix, boolean showZero) {
        return formatAmount(fen, prefix, showZero, false);
    }


    /**
     * 将单位为分的金额转化为带前缀的字符串
     *
     * @param fen          单位为分的金额
     * @param prefix       金额前缀(如 ¥)
     * @param showZero     金额为0时是否进行展示
     * @param showTwoDigit 保留两位小数点
     */
    private static String formatAmount(long fen, String prefix, boolean showZero, boolean showTwoDigit) {
        // eg. fen = 0
        if (fen == 0) {
            // When showZero is false the result is an empty string, with no prefix either.
            return showZero ? prefix + (showTwoDigit ? "0.00" : "0") : "";
        }
        //eg. fen = 1234, yuan = 12.34, out = "¥12.34"
        BigDecimal bd_yuan = new BigDecimal(fen).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        // Negative values keep their sign; -5 fen gives "-0.05".
        return prefix + (showTwoDigit ? fixedFormat : trimmedFormat).format(bd_yuan.doubleValue());
    }

    /**
     * Zero amounts produce "" in this overload.
     */
    public static String formatYuan(long fen) {
        return formatAmount(fen, "¥", false);
    }
    public static String formatYuan(long fen, boolean showZero) {
        return formatAmount(fen, "¥", showZero);
    }
    public static String formatYuan(long fen, boolean showZero, boolean showTwoDigit) {
        return formatAmount(fen, "¥", showZero, showTwoDigit);
    }

    /**
     * Same as formatYuan but with no currency prefix.
     */
    public static String formatPlain(long fen) {
        return formatAmount(fen, "", false);
    }
    public static String formatPlain(long fen, boolean showZero) {
        return formatAmount(fen, "", showZero);
    }
    public static String formatPlain(long fen, boolean showZero, boolean showTwoDigit) {
        return formatAmount(fen, "", showZero, showTwoDigit);
    }

}
