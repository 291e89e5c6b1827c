/*
 * Public-field holder of a share flag and forward type, with no logic.
 */
package com.prirofen.akapp.business.forward.entity;

import androidx.annotation.Keep;

@Keep
public class ShareSwitch {

    public boolean shareSwitch;
    public int forwardType;

}
