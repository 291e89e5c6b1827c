/*
 * Body announcing that a member left a group. It carries the leaver's akid, display name and group
 * id, and getDescription turns them into a one-line notice.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.config.IMProperties;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 群内成员离开群聊的描述
 */
public class LeaveGroupBody implements IBody, Serializable {

  public String akid;
  public String groupId;
  public String name;

  public LeaveGroupBody() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }

  /**
   * akid is compared with the current user id. A match gives "你离开了群聊".
   */
  @Override
  public String getDescription() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // When akid differs from the current user and name is null, the text becomes "null离开了群聊".
    return (TextUtils.equals(akid, IMProperties.getUserId()) ? "你" : name) + "离开了群聊";
  }
}
