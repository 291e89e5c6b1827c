/*
 * Extends JsSelectNew with a photo count, rates and scenes. Fields that are never set keep their
 * defaults: appId akc_app, 720 by 1280, 300 KB and code 1.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

import com.bridalix.arch.hybrid.jsbridge.model.JsSelectNew;

@Keep
public class JsMultiPohoto extends JsSelectNew {

    public int number;
    public String rates;
    public String scenes;
    public String appId = "akc_app";
    public int adviceWidth = 720;
    public int adviceHeight = 1280;
    public int maxSize = 300;//KB
    public int detectionCode = 1;//鉴定

}
