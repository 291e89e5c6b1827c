/*
 * Turns amounts stored as whole hundredths (a long, 1050 for 10.50) into display strings, with a
 * "¥" prefix or none. Every public overload ends in the four-argument private moneyShowingText,
 * which handles zero, scales by 100 and picks the decimal format.
 */
package com.bridalix.android.library.kit.util.money;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 货币工具类
 */
public class CurrencyUtils {
    /**
     * Drops trailing zeros: 1050 shows as "10.5", 1000 as "10".
     */
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("#0.##");
    /**
     * Always two decimals: 1050 shows as "10.50", 1000 as "10.00".
     */
    private static final DecimalFormat MONEY_FORMAT_WITH_PERCENT = new DecimalFormat("#0.00");

    private static String moneyShowingText(long money, String moneyUnit, boolean needShowZero,
                                           boolean needShowPercentZero) {
        // Zero is blank unless needShowZero is set, and then shows as "0" or "0.00" after the
        // unit.
        if (0 == money) {
            if (needShowZero) {
                return moneyUnit + (needShowPercentZero ? "0.00" : "0");
            }
            return "";
        }
        // Dividing a whole count by 100 to scale 2 is exact, so the rounding mode never changes
        // the value; negative amounts keep their sign, e.g. -150 becomes "¥-1.5".
        BigDecimal bigDecimal = new BigDecimal(money).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return moneyUnit + (needShowPercentZero ? MONEY_FORMAT_WITH_PERCENT : MONEY_FORMAT)
                .format(bigDecimal.doubleValue());
    }

    private static String moneyShowingText(long money, String moneyUnit, boolean needShowZero) {
        return moneyShowingText(money, moneyUnit, needShowZero, false);
    }

    public static String moneyShowingText(long money, boolean needShowZero, boolean needShowPercentZero) {
        return moneyShowingText(money, "¥", needShowZero, needShowPercentZero);
    }

    public static String moneyShowingText(long money, boolean needShowZero) {
        return moneyShowingText(money, "¥", needShowZero);
    }

    public static String moneyShowingText(long money) {
        return moneyShowingText(money, "¥", false);
    }

    public static String moneyShowingTextWithoutCNY(long money, boolean needShowZero) {
        return moneyShowingText(money, "", needShowZero);
    }

    public static String moneyShowingTextWithoutCNY(long money, boolean needShowZero, boolean needShowPercentZero) {
        return moneyShowingText(money, "", needShowZero, needShowPercentZero);
    }

    public static String moneyShowingTextWithoutCNY(long money) {
        return moneyShowingText(money, "", false);
    }

    /**
     * Returns the tag price only when there is a single price, the tag price is positive, the sale
     * price is non-zero and the two differ; e.g. tag 19900 and sale 15900 give "¥199".
     */
    public static String originPriceShowingText(long singlePrice, long tagPrice, boolean multiPrice,
                                                boolean needMoneyUnit) {
        // 多价格或原价价格为0或售价为0或原价和售价相等 返回空
        if (multiPrice || tagPrice <= 0 || 0 == singlePrice || tagPrice == singlePrice) {
            return "";
        }
        if (needMoneyUnit) {
            return moneyShowingText(tagPrice);
        }
        return moneyShowingTextWithoutCNY(tagPrice);
    }
}
