/*
 * Body announcing that a group was renamed, with the renamer's akid and name and the new group
 * name. getDescription builds a one-line notice from them.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.config.IMProperties;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 群主修改群名的描述
 */
public class RenameGroupBody implements IBody, Serializable {

  public String akid;
  public String name;
  public String groupName;
  public String groupId;

  public RenameGroupBody() {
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
    // For another user named Tom renaming the group to Team, the text is Tom修改群名为"Team"; for the
    // current user it starts with "你".
    return (TextUtils.equals(akid, IMProperties.getUserId()) ? "你" : name)
        + "修改群名为\""
        + groupName
        + "\"";
  }
}
