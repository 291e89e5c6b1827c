/*
 * Holds an app's name, id and avatar. The no-arg constructor leaves all three null, and the other
 * constructor sets them in parameter order.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppDetailResponse implements Serializable {
    public String appName;
    public String appId;
    public String appAvatar;

    public AppDetailResponse() { }

    public AppDetailResponse(String appName, String appId, String appAvatar) {
        this.appName = appName;
        this.appId = appId;
        this.appAvatar = appAvatar;
    }
}
