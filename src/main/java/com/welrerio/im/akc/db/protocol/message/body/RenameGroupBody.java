/*
 * Notice that a group was renamed, showing who renamed it.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.util.Config;

import java.io.Serializable;

@Keep
public class RenameGroupBody implements Serializable, IBody {

    public String groupId;
    public String groupName;
    public String akid;
    public String name;

    @Override
    public String getDescription() {
        // Uses "你" when akid is the logged-in user, otherwise name, then the new groupName in
        // quotes.
        return (TextUtils.equals(akid, Config.userSettings().getImUserId()) ? "你" : name) + "修改群名为\"" + groupName + "\"";
    }
}
