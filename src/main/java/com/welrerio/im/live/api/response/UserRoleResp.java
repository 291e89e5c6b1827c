package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

/**
 * A user's role in a live room.
 */
@Keep
public class UserRoleResp {
}
