package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * A title bar button: hidden, image or text, and the JS function a click runs.
 */
@Keep
public class JsSetBtn {
    public boolean hide;
    public String image;
    public String text;
    public String textColor;
    public String onclick;
}
