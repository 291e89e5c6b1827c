/*
 * Single enable flag payload, kept intact by @Keep.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsRefresh {
    //true 打开下拉刷新，false 关闭下拉刷新
    public boolean enable;
}
