/*
 * Serializable holder for one group's details as returned by the group detail request; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupDetailResp implements Serializable {
    /**
     * Used as the local conversation's chat id.
     */
    public String groupId;

    //群名
    public String groupName;

    //群头像
    public String groupAvatar;

    //群公告
    public String groupNotice;

    //群状态
    public int status;

    /**
     * Copied into the conversation's room type by GroupServiceImpl.getGroupDetail.
     */
    public int groupType;

    public GroupDetailResp(String groupId, String groupName, String groupAvatar, String groupNotice, int status, int groupType) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupNotice = groupNotice;
        this.status = status;
        this.groupType = groupType;
    }

    public GroupDetailResp() {
    }
}
