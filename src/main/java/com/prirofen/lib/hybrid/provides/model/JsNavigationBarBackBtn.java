/*
 * Back-button payload that pairs an icon URL with an onclick string.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarBackBtn {
    public String iconUrl;
    public String onclick;
}
