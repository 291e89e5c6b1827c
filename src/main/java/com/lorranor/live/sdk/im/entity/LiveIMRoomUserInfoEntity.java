package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * A user in a live room, with the role they hold there.
 */
@Keep
public class LiveIMRoomUserInfoEntity extends LiveIMUserInfoEntity {
    public int role;
}
