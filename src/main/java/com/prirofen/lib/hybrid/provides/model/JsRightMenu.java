/*
 * UIProvider_ parses this for event.ui.title.rightMenu; it is recursive, because menu holds nested
 * JsRightMenu items with the same fields.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 参数
 */
@Keep
public class JsRightMenu {
    public String text;
    public String textColor;
    public String image;
    public String badge;
    public boolean hide;
    public String onclick;
    public List<JsRightMenu> menu;
}
