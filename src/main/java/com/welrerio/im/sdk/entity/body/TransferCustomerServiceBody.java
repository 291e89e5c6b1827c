/*
 * Body announcing that a customer-service session was transferred between agents or groups.
 * getContent and getDescription build the same sentence by identical logic and each cache it in
 * its own field, which fastjson skips. The sentence depends on comparing fromGroup with toGroup
 * and with toId, the current conversation group, which must be set in code because it is not read
 * from JSON.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class TransferCustomerServiceBody implements IBody, Serializable {

  /**
   * 当前会话群组ID
   */
  @JSONField(serialize = false,deserialize = false)
  public String toId;
  public String uid;
  public String from;
  public String to;
  public String fromGroup;
  public String toGroup;
  public UserInfo fromInfo;
  public UserInfo toInfo;
  @JSONField(serialize = false,deserialize = false)
  public String desc;
  @JSONField(serialize = false,deserialize = false)
  public String content;

  public TransferCustomerServiceBody() {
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
    StringBuffer sb = new StringBuffer();
    // fromGroup must be non-null. When both groups are equal, the sentence names both agents;
    // otherwise toId must be non-null too.
    if (fromGroup.equalsIgnoreCase(toGroup)) {
      sb.append("为了更好的为您服务,已由");
      sb.append(getCustomerServiceInfo(fromInfo));
      sb.append("转接至");
      sb.append(getCustomerServiceInfo(toInfo));
    } else {
      // When the current conversation is the group being left, only the receiving agent is named;
      // otherwise both agents are named.
      if (toId.equalsIgnoreCase(fromGroup)) {
        sb.append("当前会话结束，已为您转接至");
        sb.append(getCustomerServiceInfo(toInfo));
      } else {
        sb.append("为了更好的为您服务，已由");
        sb.append(getCustomerServiceInfo(fromInfo));
        sb.append("转接至");
        sb.append(getCustomerServiceInfo(toInfo));
      }
    }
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
    StringBuffer sb = new StringBuffer();
    if (fromGroup.equalsIgnoreCase(toGroup)) {
      sb.append("为了更好的为您服务,已由");
      sb.append(getCustomerServiceInfo(fromInfo));
      sb.append("转接至");
      sb.append(getCustomerServiceInfo(toInfo));
    } else {
      // Same three-way choice as getContent, so a change to one method's wording needs the same
      // change in the other.
      if (toId.equalsIgnoreCase(fromGroup)) {
        sb.append("当前会话结束，已为您转接至");
        sb.append(getCustomerServiceInfo(toInfo));
      } else {
        sb.append("为了更好的为您服务，已由");
        sb.append(getCustomerServiceInfo(fromInfo));
        sb.append("转接至");
        sb.append(getCustomerServiceInfo(toInfo));
      }
    }
    desc = sb.toString();
    return desc;
  }

  private String getCustomerServiceInfo(UserInfo userInfo) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (userInfo != null) {
      // Name and code are joined with no separator; a null part appears as "null", and a missing
      // UserInfo adds nothing.
      return userInfo.name + userInfo.code;
    }
    return "";
  }
}
