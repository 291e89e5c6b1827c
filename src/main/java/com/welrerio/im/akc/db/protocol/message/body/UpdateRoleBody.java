/*
 * Notice that a member's role changed, shown with the raw akid.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import java.io.Serializable;

public class UpdateRoleBody implements IBody, Serializable {
    public String groupId;
    public String akid;
    public int role;

    @Override
    public String getDescription() {
        // 20 maps to "管理员", 30 to "群主", and any other value to "普通成员".
        String roleStr = role == 20 ? "管理员" : role == 30 ? "群主" : "普通成员";
        return "\"" + akid + "\"变成了" + roleStr;
    }
}
