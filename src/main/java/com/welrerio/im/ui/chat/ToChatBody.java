/*
 * A serializable message payload that holds a content type and its body as a Gson JSON tree, so it
 * can travel as JSON in route extras. getBodyObject turns the tree back into a typed IBody,
 * choosing the class from the content type or, for custom messages, from the bizType inside the
 * body.
 */
package com.welrerio.im.ui.chat;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ToChatBody implements Serializable, IEvent {

  /**
   * Read from and written to JSON under the name "type".
   */
  @SerializedName("type")
  public int msgType;

  public JsonElement body;

  public ToChatBody() {

  }

  public ToChatBody(int msgType, IBody body) {
    this.msgType = msgType;
    this.body = new Gson().toJsonTree(body);
  }

  /**
   * Returns null when no class is found for the type or bizType, or when parsing throws; failures
   * are logged, not rethrown.
   */
  public IBody getBodyObject() {
    try {
      Gson gson = new Gson();
      // custom messages resolve their body class by bizType
      if (msgType == ContentType.TYPE_CUSTOM_MESSAGE) {
        // A custom body is parsed twice: first as CustomSimpleBody only to read bizType, then into
        // the resolved class.
        CustomSimpleBody simpleBody = gson.fromJson(body, CustomSimpleBody.class);
        if (simpleBody != null) {
          Type bizBodyClass = MessageFactory.getBizBodyClass(simpleBody.bizType);
          if (bizBodyClass != null) {
            return gson.fromJson(body, bizBodyClass);
          }
        }
      } else {
        Class bodyClass = MessageFactory.getBodyClass(msgType);
        if (bodyClass != null) {
          return (IBody) gson.fromJson(body, bodyClass);
        }
      }
    } catch (Exception e) {
      IMLogger.e("ToChatBody", "getBodyObject, 解析失败!", e);
    }
    return null;
  }

  public void setBodyObject(IBody body) {
    Gson gson = new Gson();
    this.body = gson.toJsonTree(body);
  }

}
