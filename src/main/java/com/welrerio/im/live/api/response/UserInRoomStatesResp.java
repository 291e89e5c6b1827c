package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

/**
 * A user's state in a live room: whether they are muted.
 */
@Keep
public class UserInRoomStatesResp {
    public boolean mute;
}
