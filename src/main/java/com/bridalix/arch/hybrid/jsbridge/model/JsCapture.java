package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.screen.capture: the screenshot to share.
 */
@Keep
public class JsCapture {
    public String base64Img;
}
