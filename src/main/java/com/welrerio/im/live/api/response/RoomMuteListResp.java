package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of the users muted in a live room.
 */
@Keep
public class RoomMuteListResp {
    public List<MutedUser> akids;

    /**
     * One muted user: the live SDK reads the akid and name of each.
     */
    @Keep
    public static class MutedUser {
        public String akid;
        public String name;
    }
}
