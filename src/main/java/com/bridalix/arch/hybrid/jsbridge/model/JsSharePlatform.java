package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * One platform of the share dialog; an empty title or icon takes the platform's own.
 */
@Keep
public class JsSharePlatform {
    public String title;
    public String icon;
    public int platform;
}
