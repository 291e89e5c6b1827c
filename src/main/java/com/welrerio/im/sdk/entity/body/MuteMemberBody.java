/*
 * Body announcing that group members were muted. getDescription lists each member in quotes,
 * separated by commas, followed by "已被禁言", and rebuilds the text on every call without caching.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.entity.MemberInfo;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/** 禁言
 */
public class MuteMemberBody implements IBody, Serializable {

  public String groupId;

  public List<MemberInfo> groupMembers;

  public MuteMemberBody() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }

  public MuteMemberBody(String groupId, List<MemberInfo> groupMembers) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.groupId = groupId;
    this.groupMembers = groupMembers;
  }

  @Override
  public String getDescription() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    StringBuilder sbName = new StringBuilder();
    // groupMembers must be non-null; an empty list gives just "已被禁言".
    int size = groupMembers.size();
    for (int i = 0; i < groupMembers.size(); i++) {
      MemberInfo memberInfo = groupMembers.get(i);
      // The akid stands in for an empty name; members A and one with akid b1 and no name give
      // "A","b1"已被禁言.
      String name = TextUtils.isEmpty(memberInfo.name) ? memberInfo.akid : memberInfo.name;
      sbName.append("\"");
      sbName.append(name);
      sbName.append("\"");
      // Comparing against the size read before the loop keeps a comma off the last entry.
      if (i != size - 1) {
        sbName.append(",");
      }
    }
    return sbName.toString() + "已被禁言";
  }

}
