/*
 * Group announcement body with the notice text, the poster's akid and the group id. Its
 * description always starts with an "@所有人" line followed by the notice text.
 */
package com.welrerio.im.sdk.entity.body;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 公告
 */
public class GroupNoticeBody implements IBody,Serializable {

  public String groupNotice;
  public String akid;
  public String groupId;


  public GroupNoticeBody() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }

  public GroupNoticeBody(String groupId, String groupNotice, String akid) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.groupId = groupId;
    this.groupNotice = groupNotice;
    this.akid = akid;
  }

  @Override
  public String getDescription() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null notice yields "@所有人\nnull" through string concatenation.
    return "@所有人\n" + groupNotice;
  }
}
