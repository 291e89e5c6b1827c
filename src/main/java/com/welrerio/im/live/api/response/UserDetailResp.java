package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

/**
 * A user of a live room as the room shows them.
 */
@Keep
public class UserDetailResp {
    public String avatar;
    public String filterName;
}
