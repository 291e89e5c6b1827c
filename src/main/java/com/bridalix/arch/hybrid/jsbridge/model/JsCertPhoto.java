/*
 * Plain data holder with a camera flag and an integer type.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsCertPhoto {

    public boolean isCamera;

    public int type;

}
