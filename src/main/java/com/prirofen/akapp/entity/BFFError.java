/*
 * Holder with public fields for an error's code, message and request name.
 */
package com.prirofen.akapp.entity;

import androidx.annotation.Keep;

@Keep
public class BFFError {
    public int code;
    public String message;
    public String requestName;
}
