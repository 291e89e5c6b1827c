package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Navigation bar title and its colour.
 */
@Keep
public class JsNavigationBarTitle {
    public String title;
    public String color;
}
