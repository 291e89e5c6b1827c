package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Navigation bar shown or hidden.
 */
@Keep
public class JsNavigationBarHide {
    public boolean hide;
}
