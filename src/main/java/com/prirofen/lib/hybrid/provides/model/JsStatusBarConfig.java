/*
 * Status-bar payload that pairs an integer style with a hide flag.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsStatusBarConfig {
    public int style;
    public boolean hide;
}
