/*
 * Gson target for event.share.mini. Missing strings stay null, and withShareTicket defaults to
 * false.
 */
package com.prirofen.akapp.web.provides.model;

import androidx.annotation.Keep;

@Keep
public class JsShareMini {

    public String webpageUrl;
    public String userName;
    public String path;
    public String titleDesc;
    public String formatDesc;
    public String hdImageData;
    public boolean withShareTicket;
    public String appId;
}
