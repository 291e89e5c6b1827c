package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Asks for the details of these groups.
 */
@Keep
public class GroupDetailReq implements Serializable {
    public String[] groupIds;

    public GroupDetailReq(String... groupIds) {
        this.groupIds = groupIds;
    }
}
