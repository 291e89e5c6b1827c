/*
 * Body recording a mute-notifications change for a target, with a silent flag and an operation
 * type. Its description uses the raw akid, not a display name.
 */
package com.welrerio.im.sdk.entity.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SilentGroupBody implements IBody, Serializable {

  public String akid;
  public String toId;
  public boolean isSilent;
  /**
   * Stored here as msgType but read from and written to JSON under the key "opType".
   */
  @JSONField(name = "opType")
  public int msgType;

  public SilentGroupBody() {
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
    return akid+"设置了消息免打扰";
  }

}
