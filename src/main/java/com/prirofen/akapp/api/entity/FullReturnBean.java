/*
 * Serializable holder with public fields; forenotice starts false, and @Keep keeps the class
 * through code shrinking.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FullReturnBean implements Serializable {

    public String url;
    public String desc;
    public String name;
    public String redirectUrl;
    //要提前通知
    public boolean forenotice = false;
}
