/*
 * Data binding adapters that let layout XML set a view's width, height, start margin and square
 * size, a text style, strike-through, and a rounded outline with optional clipping. Float sizes
 * are cast to int pixels. The cornerRadius and clipCornerRadius adapters work as a pair: one
 * supplies the rounded outline shape and the other turns clipping to it on or off.
 */
package com.prirofen.akapp.business.youxue.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class YXBindingAdapter {
    /**
     * Requires the view to already have layout params. The float is truncated, so 12.7 becomes 12
     * px.
     */
    @BindingAdapter("viewHeight")
    public static void setViewHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    @BindingAdapter("viewMarginStart")
    public static void setViewMarginStart(View view, float marginStart) {
        // The cast assumes the parent supplies MarginLayoutParams; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart((int) marginStart);
        view.setLayoutParams(params);
    }

    @BindingAdapter("viewWidth")
    public static void setViewWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) width;
        view.setLayoutParams(params);
    }

    @BindingAdapter("textStyle")
    public static void setTextStyle(TextView textView, String textStyle) {
        // Any unmatched value falls back to NORMAL, while a null string throws
        // NullPointerException in the switch. The null typeface keeps the view's default family
        // and changes only the style.
        switch (textStyle) {
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            case "italic":
                textView.setTypeface(null, Typeface.ITALIC);
                break;
            case "bold_italic":
                textView.setTypeface(null, Typeface.BOLD_ITALIC);
                break;
            case "normal":
            default:
                textView.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @BindingAdapter("strikeThrough")
    public static void setStrikeThrough(TextView textView, boolean flags) {
        if (flags) {
            // Only the strike-through flag is toggled; the other paint flags are kept.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Anti-aliasing is turned on only when the strike is added, and clearing the strike
            // leaves it as it is.
            textView.getPaint().setAntiAlias(true);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /** A square of the given px, as the material media layout sizes its image. */
    @BindingAdapter("viewSize")
    public static void setSize(View view, int size) {
        // The int is widened to float and truncated back, so the size is kept exactly.
        setViewWidth(view, size);
        setViewHeight(view, size);
    }

    /** Rounds the view's outline by the given px. */
    @BindingAdapter("cornerRadius")
    public static void setCornerRadius(View view, float radius) {
        // The rounded rectangle is recomputed from the view's current size whenever the outline is
        // requested. It does not clip by itself; clipping needs clipCornerRadius.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
    }

    /** Clips the view's children to its rounded outline. */
    @BindingAdapter("clipCornerRadius")
    public static void setClipCornerRadius(View view, float radius) {
        // Only a positive radius turns on clipping, and 0 or a negative value turns it off. The
        // value itself is not used for the shape.
        view.setClipToOutline(radius > 0);
    }
}
