/*
 * Loads the bundled DIN Alternate Bold font from assets; nothing is cached, so every call creates
 * a new Typeface.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 配置文字的统一样式
 */

public class TextStyleUtils {

    //普通数字字体
    public static Typeface DINAlternateBold(Context context) {
        return  Typeface.createFromAsset(context.getAssets(), "DINAlternateBold.ttf");
    }
}
