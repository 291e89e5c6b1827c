/*
 * One share target, with a display title, an icon string and an integer platform code.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsSharePlatform {
    public String title;
    public String icon;
    public int platform;
}
