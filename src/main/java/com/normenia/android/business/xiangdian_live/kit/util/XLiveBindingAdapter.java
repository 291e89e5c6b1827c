/*
 * Data-binding adapters that let layouts use app: attributes to set an animation view's play
 * state, a strike-through line on a TextView and a TextView's typeface style. Each adapter runs
 * when its bound value changes and applies that value to the view directly.
 */
package com.normenia.android.business.xiangdian_live.kit.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bridalix.android.library.kit.widget.AnimationDrawableView;

public class XLiveBindingAdapter {
    @BindingAdapter("app:playStatus")
    public static void setPlayStatus(AnimationDrawableView view, boolean playStatus) {
        view.setPlayStatus(playStatus);
    }

    @BindingAdapter("app:textViewDelLine")
    public static void setTextViewDelLine(TextView view, boolean textViewDelLine) {
        if (textViewDelLine) {
            // setFlags leaves strike-through as the paint's only flag, so anti-aliasing has to be
            // switched back on afterwards.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            view.getPaint().setAntiAlias(true);
        } else {
            // Clears only the strike-through flag and keeps the other paint flags.
            view.getPaint().setFlags(view.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter("app:textStyle")
    public static void setTextStyle(TextView view, String textStyle) {
        // Only "bold", "italic" and "bold_italic" change the style; "normal" and any other string
        // fall through to Typeface.NORMAL. A null typeface lets the platform pick its default face
        // for the chosen style.
        switch (textStyle) {
            case "bold":
                view.setTypeface(null, android.graphics.Typeface.BOLD);
                break;
            case "italic":
                view.setTypeface(null, android.graphics.Typeface.ITALIC);
                break;
            case "bold_italic":
                view.setTypeface(null, android.graphics.Typeface.BOLD_ITALIC);
                break;
            case "normal":
            default:
                view.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }
}
