/*
 * Input filter for money amounts typed into a text field: each edit is checked against a
 * digit-only or digit-and-dot pattern, dot placement, leading-zero rules, two-place decimal
 * precision and a numeric range. Returning "" drops the typed text, while returning
 * dest.subSequence(dstart, dend) puts back the text being replaced, so the field stays unchanged;
 * returning source accepts the edit. The pattern is fixed at construction and is the only
 * per-instance state besides the bounds.
 */
package com.lorranor.foundation.util.money;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入value
 * 限制小数点数量
 */

public class CashierInputFilter implements InputFilter {
    //限制最大金额
    private double maxValue = 9999999.99;
    //限制最小金额
    private double minValue = 0.00;
    /**
     * Set once by the constructor; it decides whether '.' may ever be typed.
     */
    private Pattern pattern;

    public CashierInputFilter() {
        // Defaults to allowing a decimal point.
        this(true);
    }

    public CashierInputFilter(boolean hasDot) {
        if (hasDot) {
            pattern = Pattern.compile("([0-9]|\\.)*");
        } else {
            pattern = Pattern.compile("([0-9])*");
        }
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourcesString = source.toString();
        String destString = dest.toString();
        // Deletions arrive with an empty source, and returning "" lets them proceed unchanged.
        if (TextUtils.isEmpty(sourcesString)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destString.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                } else {
                    //验证小数点精度，小数点后保留两位
                    int index = destString.indexOf(".");
                    // Precision is judged by cursor position: with dest "12.34", index is 2, and
                    // typing at the end gives dend 5, so 5 - 2 = 3 > 2 rejects it, while typing
                    // before the dot still passes.
                    if (dend - index > 2) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else if (".".equals(source.toString()) && TextUtils.isEmpty(destString)) {
                return "";
            } else if (!".".equals(source.toString()) && "0".equals(destString)) {
                return "";
            }
        }
        //输入第一个数字时，光标在最开始的位置，不允许为0
        if (!TextUtils.isEmpty(dest) && dstart == 0 && sourcesString.startsWith("0")) {
            return "";
        }

        //验证大小
        StringBuilder builder = new StringBuilder(destString);
        // The full candidate text is built first so parsing and the range check see the result,
        // not just the inserted part.
        builder.replace(dstart, dend, sourcesString);
        double input;
        try {
            // Unparsable text is rejected by keeping the old text.
            input = Double.parseDouble(builder.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // For example, pasting "1.2" after "3." passes the earlier checks but yields "3.1.2",
            // which fails here.
            return dest.subSequence(dstart, dend);
        }
        //输入金额超出范围时，不接受本次输入
        if (input > maxValue) {
            return dest.subSequence(dstart, dend);
        } else if (input < minValue) {
            return dest.subSequence(dstart, dend);
        }
        return sourcesString;
    }
}
