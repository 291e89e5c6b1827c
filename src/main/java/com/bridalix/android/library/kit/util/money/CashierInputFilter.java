/*
 * Restricts a money text field to non-negative amounts with at most two decimal places, no leading
 * zero and a maximum of 9999999.99. The filter returns "" to drop the typed text,
 * dest.subSequence(dstart, dend) to keep the replaced span unchanged, or the typed text to accept
 * it.
 */
package com.bridalix.android.library.kit.util.money;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private Pattern mPattern;
    private double maxValue = 9999999.99;
    private double minValue = 0;

    public CashierInputFilter() {
        this(true);
    }

    public CashierInputFilter(boolean  canInputPoint) {
        // With canInputPoint false only digits pass, so no decimal point can be typed.
        String inputRegex = canInputPoint ? "([0-9]|\\.)*" : "([0-9])*";
        mPattern = Pattern.compile(inputRegex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String dStr = source.toString();
        String destStr = dest.toString();

        // An empty source is a deletion; returning "" lets it happen.
        if (TextUtils.isEmpty(dStr)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);

        if (destStr.contains(".")) {
            if (!matcher.matches()){
                return "";
            }else {
                // A second dot is refused once dest already holds one.
                if (".".equals(source.toString())){
                    return "";
                }
                // Distance from the dot to the end of the edit; with dest "12.34" and the cursor
                // at the end, dend is 5 and the dot is at 2, so i is 3 and a third decimal is
                // refused.
                int i = dend - destStr.indexOf(".");
                if (i > 2){
                    return dest.subSequence(dstart, dend);
                }
            }

        } else {
            if (!matcher.matches()){
                return "";
            }else {
                // A dot cannot start an empty field, and after a lone "0" only a dot is accepted,
                // so "05" cannot be typed.
                if (".".equals(source.toString()) && TextUtils.isEmpty(destStr)){
                    return "";
                }else if (!".".equals(source.toString()) && "0".equals(destStr)){
                    return "";
                }
            }
        }
        // Text starting with "0" cannot be inserted at the front of existing text, which would
        // create a leading zero.
        if (!TextUtils.isEmpty(dest) && dstart == 0 && dStr.startsWith("0")) {
            return "";
        }
        // The candidate result is dest with the typed text replacing dstart..dend, parsed as a
        // number before the edit is accepted.
        StringBuilder sb = new StringBuilder(destStr);
        sb.replace(dstart, dend, dStr);
        double num = 0;
        try {
            // Text that cannot be parsed is rejected by keeping the old text.
            num = Double.parseDouble(sb.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return dest.subSequence(dstart, dend);
        }
        // Example: "9999999" plus a typed "9" gives 99999999, above the limit, so the edit is
        // refused.
        if (num > maxValue) {
            return dest.subSequence(dstart, dend);
        } else if (num < minValue) {
            return dest.subSequence(dstart, dend);
        } else {
            // Returning just the typed text lets it replace the selected slice of dest.
            return dStr;
        }
    }
}
