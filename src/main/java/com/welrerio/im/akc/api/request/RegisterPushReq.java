/*
 * Serializable request body with four public fields, all set once by the constructor.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Registers this device's push token for IM notifications.
 */
@Keep
public class RegisterPushReq implements Serializable {
    public String clientId;
    public String deviceToken;
    /**
     * appType and enable are sent as given; this class gives their values no meaning.
     */
    public int appType;
    public boolean enable;

    public RegisterPushReq(String clientId, String deviceToken, int appType, boolean enable) {
        this.clientId = clientId;
        this.deviceToken = deviceToken;
        this.appType = appType;
        this.enable = enable;
    }
}
