/*
 * Wraps a list of JsNavigationBarRightBtn entries in the field btns.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsNavigationBarRightBtns {
    public List<JsNavigationBarRightBtn> btns;
}
