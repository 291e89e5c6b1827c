/*
 * One right-side navigation-bar button, with an icon, an onclick string, title text, a title color
 * and an integer title size.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarRightBtn {
    public String iconUrl;
    public String onclick;
    public String title;
    public String titleColor;
    public int titleSize;
}
