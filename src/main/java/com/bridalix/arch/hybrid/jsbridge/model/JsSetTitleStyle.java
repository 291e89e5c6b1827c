package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.ui.titleStyle: title, colours and both buttons.
 */
@Keep
public class JsSetTitleStyle {
    public String title;
    public String bgColor;
    public String textColor;
    public JsSetBtn leftBtn;
    public JsSetBtn rightBtn;
}
