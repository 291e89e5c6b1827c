/*
 * Body announcing that members were removed from a group. getContent gives a colored form using
 * AddMemberBody's tags, and getDescription gives plain text. Both cache their result in fields
 * that fastjson neither writes nor reads, so the first non-empty result is kept.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.entity.MemberInfo;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 移除群成员
 */
public class RemoveMemberBody implements IBody, Serializable {

  public List<MemberInfo> groupMembers;
  /**
   * Incoming JSON may name this key "GroupId" as well as "groupId".
   */
  @JSONField(alternateNames = {"GroupId"})
  public String groupId;
  @JSONField(serialize = false, deserialize = false)
  private String desc;
  @JSONField(serialize = false, deserialize = false)
  private String content;

  public RemoveMemberBody() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }

  public String getContent() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (!TextUtils.isEmpty(content)) {
      return content;
    }
    // Only null is guarded here; an empty list still builds the text and yields a pair of empty
    // quotes, ""被移出了群聊.
    if (groupMembers == null) {
      return "";
    }
    // The opening quote wraps the whole list, with each name colored inside it, rather than
    // quoting each name.
    StringBuilder sbMember = new StringBuilder("\"");

    int size = groupMembers.size();
    for (int i = 0; i < size; i++) {
      MemberInfo member = groupMembers.get(i);
      String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
      sbMember.append(AddMemberBody.ColorStart).append(memberName).append(AddMemberBody.colorEnd);
      if (i != size - 1) {
        sbMember.append(",");
      }
    }
    sbMember.append("\"");
    sbMember.append("被移出了群聊");
    content = sbMember.toString();
    return content;
  }





  @Override
  public String getDescription() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (!TextUtils.isEmpty(desc)) {
      return desc;
    }
    // groupMembers must be non-null here, since this method has no null check.
    int size = groupMembers.size();
    StringBuilder sbMember = new StringBuilder("\"");
    for (int i = 0; i < groupMembers.size(); i++) {
      MemberInfo member = groupMembers.get(i);
      String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
      sbMember.append(memberName);
      // Members A and B give "A,B"被移出了群聊, with the comma left off after the last name.
      if (i != size - 1) {
        sbMember.append(",");
      }
    }
    sbMember.append("\"");
    sbMember.append("被移出了群聊");
    desc = sbMember.toString();
    return desc;
  }
}
