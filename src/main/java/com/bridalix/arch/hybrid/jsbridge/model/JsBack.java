package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.page.back: the page to go back to.
 */
@Keep
public class JsBack {
    public String url;
}
