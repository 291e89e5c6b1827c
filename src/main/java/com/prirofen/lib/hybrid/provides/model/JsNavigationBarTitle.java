/*
 * Navigation-bar title payload holding the title text and its color string.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarTitle {
    public String color;
    public String title;
}
