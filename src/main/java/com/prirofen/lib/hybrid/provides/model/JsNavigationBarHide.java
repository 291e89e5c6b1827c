/*
 * Two flags that set navigation-bar visibility and whether the change animates.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarHide {
    public boolean animated;//Bool，是否需要执行过渡动画
    public boolean hide;//Bool，true：隐藏，false：显示
}
