/*
 * Builds coloured and clickable text: an HTML font-tag string, SpannableStrings with a colour over
 * the whole text or over the first occurrence of a substring, and a ClickableSpan whose colour,
 * underline and click handler are set after construction. The colouring helpers return an empty or
 * uncoloured string instead of failing when inputs are empty or the substring is absent.
 */
package com.bridalix.android.library.kit.util.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SpanHelper {

    /**
     * 获取HTML字符
     *
     * @param colorText   颜色，如 #ffffff
     * @param displayText 显示的内容
     */
    public static String getColorHtmlText(String colorText, String displayText) {
        // The parts are joined exactly as given, so the caller must supply a colour the HTML
        // reader accepts, such as #ff0000.
        return "<font color=" + colorText + ">" + displayText + "</font>";
    }

    /**
     * 简单的获取中间有一段带颜色的文字
     */
    public static SpannableString simpleMiddleColorfulText(@ColorInt int color, String colorfulStr, String totalStr) {
        // Null or empty total text yields an empty string; an empty substring or one not found
        // yields the text with no colour.
        if (TextUtils.isEmpty(totalStr)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(colorfulStr)) {
            return new SpannableString(totalStr);
        }
        if(!totalStr.contains(colorfulStr)) {
            return new SpannableString(totalStr);
        }
        SpannableString spannableString = new SpannableString(totalStr
        );
        // Only the first occurrence is coloured: for "abcabc" and "bc" the span covers indexes 1
        // to 3.
        spannableString.setSpan(new ForegroundColorSpan(color), totalStr.indexOf(colorfulStr),
                totalStr.indexOf(colorfulStr) + colorfulStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 简单的在一个SpannableString中获取中间有一段带颜色的文字
     */
    public static void simpleMiddleColorfulTextFromSpan(@ColorInt int color, String colorfulStr, String totalStr, SpannableString spannableString) {
        // Colours the given SpannableString in place. Indexes come from totalStr, so it must match
        // the span's text, or the range can fall outside it.
        if (TextUtils.isEmpty(totalStr) || TextUtils.isEmpty(colorfulStr)) {
            return;
        }
        if(!totalStr.contains(colorfulStr)) {
           return;
        }
        spannableString.setSpan(new ForegroundColorSpan(color), totalStr.indexOf(colorfulStr),
                totalStr.indexOf(colorfulStr) + colorfulStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 简单的全文变颜色
     */
    public static SpannableString totalColorfulText(@ColorInt int color, String totalStr) {
        if (TextUtils.isEmpty(totalStr)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(totalStr);
        // Colours every character from 0 to the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(color), 0,
                totalStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Click span that takes its look from its fields. The colour stays 0, which is fully
     * transparent, until setTextViewColor is called.
     */
    public static class CommonClickSpan extends ClickableSpan {
        /**
         * 资源颜色
         */
        @ColorInt
        private int textViewColor;

        /**
         * 是否有下划线
         */
        private boolean textViewUnderLine;

        /**
         * 点击事件
         */
        private View.OnClickListener onClickListener;

        public void setTextViewColor(@ColorInt int textViewColor) {
            this.textViewColor = textViewColor;
        }

        public void setTextViewUnderLine(boolean textViewUnderLine) {
            this.textViewUnderLine = textViewUnderLine;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // 点击之后不要出现灰色
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            // With no listener set a click does nothing more, though the highlight is still
            // cleared.
            if (onClickListener != null) {
                onClickListener.onClick(widget);
            }
        }

        /**
         * Overrides the paint's colour and underline outright, so the TextView's own link colour
         * is not used.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(textViewColor);
            ds.setUnderlineText(textViewUnderLine);
        }
    }
}
