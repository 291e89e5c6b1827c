/*
 * Static helpers for strings shown in the UI. They check for blank text, 11-digit mobile numbers
 * starting with 1 and digit-only text, split text on a literal separator, build spans that resize,
 * colour or strike through ranges, and format prices and decimals. They also mask phone numbers
 * and measure the width of drawn text. Integer and string prices are treated as cents and divided
 * by 100. The two-decimal formatters pass their output through getDealDecimal so that a ".00" tail
 * is dropped.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {


    private static final Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    private static final Pattern URL = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * Blank means null, "", or only spaces, tabs, CR and LF. Any other character, including a
     * non-breaking space, counts as content.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /** The parts of text between each separator; a null or empty text gives an empty list. */
    public static List<String> splitToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Pattern.quote makes the separator literal, so "." or "|" splits on that character.
            // String.split drops trailing empty parts, so "a,b,," split on "," gives [a, b].
            list.addAll(Arrays.asList(text.split(Pattern.quote(separator))));
        }
        return list;
    }

    //简单判断手机号
    public static boolean isMobile(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        } else {
            // For example, "13800138000" passes, while "+8613800138000" fails on both the prefix
            // and the length.
            if (phoneNum.startsWith("1") && phoneNum.length() == 11 && StringUtils.isNumeric(phoneNum)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Both ranges get the same colour and the same pixel size. With SPAN_EXCLUSIVE_INCLUSIVE, text
     * inserted at a range's end also takes the style. Indices outside allString make setSpan
     * throw.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String allString, int color, int start1, int end1, int start2, int end2, int textSize) {
        ColorStateList redColors = ColorStateList.valueOf(color);
        SpannableStringBuilder style = new SpannableStringBuilder(allString);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, redColors, null), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, redColors, null), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder getSpannableStringBuilder(String allString, int color, int start, int end, int textSize) {
        ColorStateList redColors = ColorStateList.valueOf(color);
        SpannableStringBuilder style = new SpannableStringBuilder(allString);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, redColors, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    public static SpannableString getSpannableString(String allString, int start, int end, int textSize) {
        SpannableString ss = new SpannableString(allString);
        ss.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is null, so the range keeps its normal text colour and only its size changes.
        ss.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, null, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static SpannableString getSpannableNoThroughString(String allString, int start, int end, int textSize) {
        SpannableString ss = new SpannableString(allString);
        ss.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, null, null), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static String getPriceString(int price) {
        // For example, 1999 gives "¥19.99". String.format uses the default locale, so some locales
        // print a decimal comma.
        return String.format("¥%.2f", price / 100.0);
    }

    public static String getPriceNoRMB(int price) {
        return String.format("%.2f", price / 100.0);
    }

    //加一个分的处理
    public static String getPriceString(String price) {
        double pr = 0.0;
        try {
            // Null or unparseable input leaves pr at 0.0, so "abc" gives "¥0.00".
            pr = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format("¥%.2f", pr / 100.0);
    }

    /**
     * 判断是否只包含数字
     *
     * @param str 传入的字符串
     * @return 只包含数字返回true, 否则返回false
     */
    public static boolean isNumeric(String str) {
        // The "*" lets the empty string match, so "" returns true. A null str makes matcher throw,
        // which is why isMobile rejects empty input first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static String getNum2Decimal(String price) {
        // "######0.00" always gives two decimals and at least one integer digit. DecimalFormat
        // rounds HALF_EVEN by default, so 0.125 becomes "0.12".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        Double pr = 0.0;
        try {
            // Null or non-numeric input is caught and leaves 0.0, so the result is "0".
            pr = Double.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = decimalFormat.format(pr);
        // For example, "12.00" becomes "12", while "12.50" stays "12.50".
        return getDealDecimal(result);
    }

    /**
     * 显示两位小数，不做尾号处理
     */
    public static String getNumWith2Decimal(String price) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        Double pr = 0.0;
        try {
            pr = Double.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decimalFormat.format(pr);
    }

    public static String getNum2Decimal(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String result = decimalFormat.format(price);
        return getDealDecimal(result);
    }

    public static String getNum2Decimal(Number number) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String result = decimalFormat.format(number);
        return getDealDecimal(result);
    }

    public static String getDecimal(double number) {
        // This rounds to a whole number with HALF_EVEN, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("######0");
        return decimalFormat.format(number);
    }

    /**
     * 处理小数点后尾号为00，去掉小数点
     */
    public static String getDealDecimal(String number) {
        if (!isEmpty(number)) {
            if (number.contains(".")) {
                // The fraction is taken after the first dot, and only an exact "00" is removed, so
                // "3.10" keeps its zeros.
                String result = number.substring(number.indexOf(".") + 1, number.length());
                if (!isEmpty(result)) {
                    if (result.equals("00")) {
                        number = number.substring(0, number.indexOf("."));
                    }
                }
            }
        }
        return number;
    }


    /**
     * 获取手机号加*
     */
    public static String getHideForPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            // Each run of 11 digits becomes first three, four stars, last four: "13812345678"
            // gives "138****5678". Shorter digit runs are left unchanged.
            return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return "";
    }

    /**
     * 计算字符串显示宽度
     */
    public static int getStringWidth(Context context, String text, int fontSize) {
        int result = 0;
        try {
            if (isEmpty(text)) {
                return 0;
            }
            // 这里是计算text 最小矩形边界值
            Rect rect = new Rect();
            Paint p = new Paint();
            p.setTextSize(DisplayUtils.dip2px(context, fontSize));
            // getTextBounds returns the tight ink rectangle, so the width can differ from the
            // advance given by measureText. Blank text, including text of only spaces, returns 0
            // before any measuring.
            p.getTextBounds(text, 0, text.length(), rect);
            result = rect.width();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
