/*
 * UIProvider_ parses this for event.ui.titleStyle; it holds colors, the title text, and nested
 * JsSetBtn left and right buttons.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsSetTitleStyle {
    public String bgColor;
    public String textColor;
    public String title;
    public JsSetBtn leftBtn;
    public JsSetBtn rightBtn;
}
