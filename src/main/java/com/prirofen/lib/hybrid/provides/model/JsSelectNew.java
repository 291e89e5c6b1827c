/*
 * Single integer compressType payload; unlike JsTakeNew, it defaults to 0.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsSelectNew {

    public int compressType;
}
