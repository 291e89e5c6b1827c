package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Mute state of a room: shutUpAllMember is 1 when the whole room is muted and 2 when not.
 */
@Keep
public class LiveIMRoomMuteInfo {
    public int shutUpAllMember;
    public boolean muteMe;
    public List<LiveIMRoomUserInfoEntity> shuttedUserList;

    public List<LiveIMRoomUserInfoEntity> getShuttedUserList() {
        return shuttedUserList;
    }
}
