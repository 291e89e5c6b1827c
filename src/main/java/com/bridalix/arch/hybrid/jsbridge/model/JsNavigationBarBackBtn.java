/*
 * Plain data holder: nullable hide flag, onclick string, icon URL.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarBackBtn {

    public Boolean hide;
    public String  onclick;
    public String  iconUrl;
}
