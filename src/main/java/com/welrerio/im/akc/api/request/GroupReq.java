/*
 * Request body carrying a single group id.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Names one group.
 */
@Keep
public class GroupReq implements Serializable {
    public String groupId;

    public GroupReq(String groupId) {
        this.groupId = groupId;
    }
}
