/*
 * Single compressType payload, initialised to 1 rather than 0.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsTakeNew {

    public int compressType = 1;
}
