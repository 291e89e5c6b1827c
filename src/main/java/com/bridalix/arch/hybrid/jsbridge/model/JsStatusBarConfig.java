package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.statusBar.config: hidden, and the text style.
 */
@Keep
public class JsStatusBarConfig {
    public boolean hide;
    public int style;
}
