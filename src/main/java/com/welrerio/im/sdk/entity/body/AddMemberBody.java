/*
 * Message body for members invited into a group. It builds one sentence in two forms: getContent
 * wraps names in HTML font-color tags for display, and getDescription gives plain text. Both mark
 * the current user, found through IMProperties.getUserId, as "你" instead of by name. Each result
 * is cached in a field that fastjson neither writes nor reads.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.entity.MemberInfo;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public final class AddMemberBody implements IBody, Serializable {

  public String groupId;
  public MemberInfo inviter;
  public List<MemberInfo> groupMembers;
  /**
   * Cache for getDescription; once it is non-empty it is returned as is, so later changes to the
   * member list or inviter are not reflected.
   */
  @JSONField(serialize = false, deserialize = false)
  private String desc;
  public String groupName;
  @JSONField(serialize = false, deserialize = false)
  private String content;
  /**
   * Public, mutable and static, and also used by RemoveMemberBody, so changing it restyles both
   * bodies.
   */
  public static String ColorStart = "<font color=\"#1296db\">";
  public static String colorEnd = "</font>";

  static {
    Exist.started();
  }

  public AddMemberBody() {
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
    if(!TextUtils.isEmpty(content)){
      return content;
    }
    // A null or empty list returns "" without caching, so the next call builds the sentence again.
    if (groupMembers == null || groupMembers.isEmpty()) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    // The inviter must be non-null once members exist; its akid is used when its name is empty.
    String inviterName =  TextUtils.isEmpty(inviter.name)?inviter.akid:inviter.name;
    sb.append(ColorStart).append("\"").append(inviterName).append("\"").append(colorEnd)
        .append("邀请");
    int size = groupMembers.size();
    StringBuilder sbMembers = new StringBuilder();
    boolean hasMe = false;
    for (int i = 0; i < size; i++) {
      MemberInfo memberInfo = groupMembers.get(i);
      // A member matching the current user id is left out of the list and only raises the flag.
      if (TextUtils.equals(memberInfo.akid, IMProperties.getUserId())) {
        hasMe = true;
      } else {
        String name =  TextUtils.isEmpty(memberInfo.name)?memberInfo.akid:memberInfo.name;
        if (sbMembers.length() > 0) {
          sbMembers.append(",");
        }
        sbMembers.append(ColorStart).append(name).append(colorEnd);
      }
    }
    // Inviter A with members [me, B] gives quoted, colored A, then "邀请你和", then quoted, colored B,
    // then "加入了群聊"; with only [me] it gives A "邀请你加入了群聊".
    if (hasMe) {
      sb.append("你");
      if (!TextUtils.isEmpty(sbMembers.toString())) {
        sb.append("和");
      }
    }
    if (!TextUtils.isEmpty(sbMembers.toString())) {
      sb.append("\"").append(sbMembers).append("\"");
    }
    sb.append("加入了群聊");
    content = sb.toString();
    return content;
  }



  @Override
  public String getDescription() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if(!TextUtils.isEmpty(desc)){
      return desc;
    }
    // Same rule as getContent: nothing is cached for an empty list.
    if (groupMembers == null || groupMembers.isEmpty()) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    String inviterName =  TextUtils.isEmpty(inviter.name)?inviter.akid:inviter.name;
    sb.append("\"").append(inviterName).append("\"").append("邀请");
    int size = groupMembers.size();
    StringBuilder sbMembers = new StringBuilder();
    boolean hasMe = false;
    for (int i = 0; i < size; i++) {
      MemberInfo memberInfo = groupMembers.get(i);
      if (TextUtils.equals(memberInfo.akid, IMProperties.getUserId())) {
        hasMe = true;
      } else {
        String name =  TextUtils.isEmpty(memberInfo.name)?memberInfo.akid:memberInfo.name;
        if (sbMembers.length() > 0) {
          sbMembers.append(",");
        }
        sbMembers.append(name);
      }
    }
    if (hasMe) {
      sb.append("你");
    }
    if (!TextUtils.isEmpty(sbMembers.toString())) {
      // The opening quote is joined to "和" when the current user is present, giving
      // "A"邀请你和"B,C"加入了群聊 in plain text.
      sb.append(hasMe ? "和\"" : "\"").append(sbMembers).append("\"");
    }
    sb.append("加入了群聊");
    desc = sb.toString();
    return desc;
  }

}
