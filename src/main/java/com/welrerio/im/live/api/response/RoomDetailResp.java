package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

/**
 * A live room: whether all its members are muted.
 */
@Keep
public class RoomDetailResp {
    public boolean muteState;
}
