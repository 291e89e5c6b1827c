/*
 * Request body with a list of akids; the list constructor stores the caller's list directly, and
 * the empty constructor leaves it null.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CustomerServiceUserReq implements Serializable {
    public List<String> akids;

    public CustomerServiceUserReq() {
    }

    public CustomerServiceUserReq(List<String> akids) {
        this.akids = akids;
    }
}
