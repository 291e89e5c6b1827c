/*
 * A group together with its check state; displayName returns gname as it stands, null until
 * assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 可展示直播的群
 */
@Keep
public class LiveShowOwnGroupEntity {
    public String gid;
    public String gname;
    public String gavatar;
    public boolean isChecked;

    public String displayName() {
        return gname;
    }
}
