package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.page.reshow / appear / disappear: the JS function to run.
 */
@Keep
public class JsReshow {
    public String callback;
}
