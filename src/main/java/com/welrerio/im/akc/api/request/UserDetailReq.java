package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Asks for the details of these users.
 */
@Keep
public class UserDetailReq implements Serializable {
    public String[] akids;

    public UserDetailReq(String... akids) {
        this.akids = akids;
    }
}
