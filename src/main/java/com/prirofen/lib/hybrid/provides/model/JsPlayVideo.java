/*
 * Video payload with a videoUrl; playMode starts at 1 when an instance is constructed.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsPlayVideo {
    public String videoUrl;
    public int playMode = 1;
}
