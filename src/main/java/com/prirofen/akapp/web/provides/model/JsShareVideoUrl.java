/*
 * Holds a single public videoUrl string and is marked with @Keep.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsShareVideoUrl {

    public String videoUrl;
}
