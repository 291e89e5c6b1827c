/*
 * Pairs a callback string with an event string, both plain public fields.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsReshow {
    public String callback;
    public String event;
}
