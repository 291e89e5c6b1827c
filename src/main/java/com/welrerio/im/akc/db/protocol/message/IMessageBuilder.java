/*
 * Declares a fluent builder for chat messages. builder() starts a new message, each setter records
 * one field and returns the builder for chaining, and construct() hands back the result. In
 * MessageBuilder the setters write into the message that builder() created, so builder() has to be
 * called first.
 */
package com.welrerio.im.akc.db.protocol.message;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

public interface IMessageBuilder {

  /**
   * Starts or restarts a message; MessageBuilder fills in the sender, times, a random id and a
   * submit id here.
   */
  IMessageBuilder builder();

  IMessageBuilder toId(String to);

  IMessageBuilder fromUserType(int fromUserType);

  IMessageBuilder toUserType(int toUserType);

  IMessageBuilder chatId(String chatId);

  IMessageBuilder msgType(int msgType);

  IMessageBuilder serverTime(long serverTime);

  IMessageBuilder ext(String ext);

  IMessageBuilder content(String payload);

  IMessageBuilder vipLevel(int vipLevel);

  IMessageBuilder agentCode(String agentCode);

  IMessageBuilder upgrade(boolean upgrade);

  IMessageBuilder isRecall(boolean isRecall);

  IMessageBuilder recallUserId(String recallUserId);

  IMessageBuilder recallUserName(String recallUserName);

  IMessageBuilder inVisible(boolean inVisible);

  IMessageBuilder sendTime(long sendTime);

  IMessageBuilder sendState(int sendState);

  IMessageBuilder readState(int readState);

  IMessageBuilder sendCode(int sendCode);

  IMessageBuilder description(String description);

  IMessageBuilder contentType(int contentType);

  IMessageBuilder messageId(String messageId);
  IMessageBuilder submitId(int submitId);
  IMessageBuilder sequence(long sequence);
  IMessageBuilder fromId(String fromId);

  IMessageBuilder body(IBody body);
  IMessageBuilder selfHelp(boolean selfHelp);
  IMessageBuilder loading(boolean loading);
  IMessageBuilder playing(boolean playing);
  IMessageBuilder isOut(boolean isOut);
  IMessageBuilder needSave(boolean needSave);
  IMessageBuilder needSend(boolean needSend);
  IMessageBuilder source(int source);
  IMessageBuilder openState(int openState);

  IMessageBuilder csGroupId(String csGroupId);

  /**
   * Returns the message assembled so far; MessageBuilder returns the same instance it has been
   * mutating, without copying or checking it.
   */
  MChatMessage construct();


}
