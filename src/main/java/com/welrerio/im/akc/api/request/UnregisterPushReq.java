/*
 * Serializable request body naming a push token, a device id and an int type, all set by the
 * constructor in that order.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Removes this device's push token.
 */
@Keep
public class UnregisterPushReq implements Serializable {
    public String deviceToken;
    public String deviceId;
    public int type;

    public UnregisterPushReq(String deviceToken, String deviceId, int type) {
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.type = type;
    }
}
