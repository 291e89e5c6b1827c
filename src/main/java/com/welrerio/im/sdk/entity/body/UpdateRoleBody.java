/*
 * Message body recording that a member (akid) of a group was given a new role code. getDescription
 * renders it as the quoted id followed by the role's text.
 */
package com.welrerio.im.sdk.entity.body;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UpdateRoleBody implements IBody, Serializable {
    public String groupId;
    public String akid;
    public int role;

    public UpdateRoleBody() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String getDescription() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 20: 管理员, 30: 群主
        String roleDesc = role == 20
                ? "管理员"
                : (role == 30 ? "群主" : "普通成员");

        return "\"" + akid + "\"变成了" + roleDesc;
    }
}
