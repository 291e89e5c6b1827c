/*
 * Gson target for event.share.video, holding one video string.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsShareVideo {

    public String video;
}
