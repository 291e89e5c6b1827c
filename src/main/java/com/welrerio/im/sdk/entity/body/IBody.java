/*
 * Common contract for message bodies: each supplies a description, marked so that fastjson neither
 * writes nor reads it as a property.
 */
package com.welrerio.im.sdk.entity.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public interface IBody extends Serializable {

  @JSONField(serialize = false, deserialize = false)
  String getDescription();
}
