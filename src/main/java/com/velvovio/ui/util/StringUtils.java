package com.velvovio.ui.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers of the poster views.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The number with at most two decimals and no trailing zeros: 12.5 gives "12.5", 3.0 gives "3"; null gives "0". */
    public static String getNum2Decimal(Double number) {
        return new BigDecimal(number == null ? 0 : number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The text with the characters from start to end in another size (px), not struck through. */
    public static SpannableString getSpannableNoThroughString(String text, int start, int end, int sizePx) {
        SpannableString spannable = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        spannable.setSpan(new AbsoluteSizeSpan(sizePx), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
