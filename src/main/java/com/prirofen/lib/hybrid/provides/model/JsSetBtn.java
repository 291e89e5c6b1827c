package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

/**
 * A title bar button the page sets: hidden, or an image, or a text in a color, and the script run
 * on a tap.
 */
@Keep
public class JsSetBtn {
    public boolean hide;
    public String image;
    public String text;
    public String textColor;
    public String onclick;
}
