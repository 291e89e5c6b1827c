/*
 * Single-field payload carrying a localUrl string that names a file.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

/**
 * 参数
 */
@Keep
public class JsUploadFile {
    public String localUrl;
}
