package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A page of the users muted in a live room.
 */
@Keep
public class RoomMuteListResp {
    public List<String> akids;
}
