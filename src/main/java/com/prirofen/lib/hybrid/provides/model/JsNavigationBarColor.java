/*
 * Navigation-bar color payload with a background color string and an integer tintStyle.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarColor {
    public String backgroundColor;//String，背景颜色
    public int tintStyle;
}
