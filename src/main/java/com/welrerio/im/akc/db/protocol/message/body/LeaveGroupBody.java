/*
 * Notice that a member left a group.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.util.Config;

import java.io.Serializable;

@Keep
public class LeaveGroupBody implements IBody, Serializable {
    public String akid;
    public String name;
    public String groupId;

    @Override
    public String getDescription() {
        // Shows "你" when akid matches the logged-in IM user id, otherwise name, followed by
        // "离开了群聊".
        return (TextUtils.equals(akid, Config.userSettings().getImUserId()) ? "你" : name) + "离开了群聊";
    }
}
