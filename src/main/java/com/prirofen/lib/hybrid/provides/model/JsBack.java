package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

/**
 * 参数
 *
 * {"url": "app/xxxx"}
 * 或
 * JSON.stringify({"url":"https://xxxx"})
 */
@Keep
public class JsBack {
    public String url;
}
