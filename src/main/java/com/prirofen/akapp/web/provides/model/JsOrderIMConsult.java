/*
 * Holds a merchant code, an order number and an int location type.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsOrderIMConsult {

    public String merchantCode;
    public String twoOrderNo;
    public int    locationType;
}
