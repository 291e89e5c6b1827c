package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The staff member the user may rate in this conversation.
 */
@Keep
public class InviterServiceResp implements Serializable {
    public String staffAkid;
}
