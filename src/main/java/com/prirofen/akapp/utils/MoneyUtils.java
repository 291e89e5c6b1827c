/*
 * Formats an amount with at most two decimals, e.g. 3.456 gives 3.46 and 3.0 gives 3.
 */
package com.prirofen.akapp.utils;

import java.text.DecimalFormat;

public class MoneyUtils {
    public static String getNum2Decimal3(double money){
        DecimalFormat dfN = new DecimalFormat("#.##");
        return dfN.format(money);
    }
}
