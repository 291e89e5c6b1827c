package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Navigation bar colour and tint style.
 */
@Keep
public class JsNavigationBarColor {
    public String backgroundColor;
    public int tintStyle;
}
