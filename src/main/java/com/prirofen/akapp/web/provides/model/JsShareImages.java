/*
 * Payload for event.share.images: a list of image strings, or null if absent.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsShareImages {

    public List<String> images;
}
