/*
 * Implements the fluent message builder over one mutable MChatMessage held in a field. builder()
 * replaces that message with a fresh one carrying outgoing defaults, every setter writes one field
 * and returns this, and construct() returns the object itself. The defaults match the private
 * newMessage in MessageFactory, and both take submit ids from the same MessageFactory counter.
 */
package com.welrerio.im.akc.db.protocol.message;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;

import java.util.UUID;

public class MessageBuilder implements IMessageBuilder {
  /**
   * This field is null until builder() runs, so calling any setter first throws a
   * NullPointerException. Setters called after construct() without a new builder() still change
   * the message already handed out.
   */
  MChatMessage chatMessage;
  @Override
  public IMessageBuilder builder() {
    // A new instance is created on each call, so once builder() runs again, later setters no
    // longer touch a message returned earlier.
    chatMessage = new MChatMessage();
    chatMessage.setMessageId(UUID.randomUUID().toString());
    chatMessage.setSendTime(System.currentTimeMillis());
    // Server time and sender id come from the current user settings; serverTime() and fromId() can
    // override them afterwards.
    chatMessage.setServerTime(Config.userSettings().getImServerTime());
    chatMessage.setFromId(Config.userSettings().getImUserId());
    // These defaults describe a message sent by this user: sender type 0, read state 1 and out set
    // to true.
    chatMessage.setFromUserType(0);
    // Takes the next value from the shared counter, so each builder() call uses up one submit id
    // even if submitId() later replaces it.
    chatMessage.setSubmitId(MessageFactory.getSubmitId());
    chatMessage.setReadState(1);
    chatMessage.setOut(true);
    return this;
  }

  @Override
  public IMessageBuilder toId(String to) {
    chatMessage.setToId(to);
    return this;
  }

  @Override
  public IMessageBuilder fromUserType(int fromUserType) {
    chatMessage.setFromUserType(fromUserType);
    return this;
  }

  @Override
  public IMessageBuilder toUserType(int toUserType) {
    chatMessage.setToUserType(toUserType);
    return this;
  }

  @Override
  public IMessageBuilder chatId(String chatId) {
    chatMessage.setChatId(chatId);
    return this;
  }

  @Override
  public IMessageBuilder msgType(int msgType) {
    chatMessage.setMsgType(msgType);
    return this;
  }

  @Override
  public IMessageBuilder serverTime(long serverTime) {
    // Overwrites the server time that builder() took from user settings.
    chatMessage.setServerTime(serverTime);
    return this;
  }

  @Override
  public IMessageBuilder ext(String ext) {
    chatMessage.setExt(ext);
    return this;
  }

  @Override
  public IMessageBuilder content(String payload) {
    chatMessage.setContent(payload);
    return this;
  }

  @Override
  public IMessageBuilder vipLevel(int vipLevel) {
    chatMessage.setVipLevel(vipLevel);
    return this;
  }

  @Override
  public IMessageBuilder agentCode(String agentCode) {
    chatMessage.setAgentCode(agentCode);
    return this;
  }

  @Override
  public IMessageBuilder upgrade(boolean upgrade) {
    chatMessage.setUpgrade(upgrade);
    return this;
  }

  @Override
  public IMessageBuilder isRecall(boolean isRecall) {
    chatMessage.setRecall(isRecall);
    return this;
  }

  @Override
  public IMessageBuilder recallUserId(String recallUserId) {
    chatMessage.setRecallUserId(recallUserId);
    return this;
  }

  @Override
  public IMessageBuilder recallUserName(String recallUserName) {
    chatMessage.setRecallUserName(recallUserName);
    return this;
  }

  @Override
  public IMessageBuilder inVisible(boolean inVisible) {
    chatMessage.setInVisible(inVisible);
    return this;
  }

  @Override
  public IMessageBuilder sendTime(long sendTime) {
    // Overwrites the send time that builder() took from the system clock.
    chatMessage.setSendTime(sendTime);
    return this;
  }

  @Override
  public IMessageBuilder sendState(int sendState) {
    chatMessage.setSendState(sendState);
    return this;
  }

  @Override
  public IMessageBuilder readState(int readState) {
    chatMessage.setReadState(readState);
    return this;
  }

  @Override
  public IMessageBuilder sendCode(int sendCode) {
    chatMessage.setSendCode(sendCode);
    return this;
  }

  @Override
  public IMessageBuilder description(String description) {
    chatMessage.setDescription(description);
    return this;
  }

  @Override
  public IMessageBuilder contentType(int contentType) {
    chatMessage.setContentType(contentType);
    return this;
  }

  @Override
  public IMessageBuilder messageId(String messageId) {
    // Replaces the random UUID assigned in builder(), without checking for uniqueness.
    chatMessage.setMessageId(messageId);
    return this;
  }

  @Override
  public IMessageBuilder submitId(int submitId) {
    // Sets the value directly; the counter in MessageFactory is neither moved back nor advanced.
    chatMessage.setSubmitId(submitId);
    return this;
  }

  @Override
  public IMessageBuilder sequence(long sequence) {
    chatMessage.setSequence(sequence);
    return this;
  }

  @Override
  public IMessageBuilder fromId(String fromId) {
    chatMessage.setFromId(fromId);
    return this;
  }

  @Override
  public IMessageBuilder body(IBody body) {
    chatMessage.setBody(body);
    return this;
  }

  @Override
  public IMessageBuilder selfHelp(boolean selfHelp) {
    chatMessage.setSelfHelp(selfHelp);
    return this;
  }

  @Override
  public IMessageBuilder loading(boolean loading) {
    chatMessage.setLoading(loading);
    return this;
  }

  @Override
  public IMessageBuilder playing(boolean playing) {
    chatMessage.setPlaying(playing);
    return this;
  }

  @Override
  public IMessageBuilder isOut(boolean isOut) {
    // builder() already sets out to true, so only a false argument changes the message here.
    chatMessage.setOut(isOut);
    return this;
  }

  @Override
  public IMessageBuilder needSave(boolean needSave) {
    chatMessage.setNeedSave(needSave);
    return this;
  }

  @Override
  public IMessageBuilder needSend(boolean needSend) {
    chatMessage.setNeedSend(needSend);
    return this;
  }

  @Override
  public IMessageBuilder source(int source) {
    chatMessage.setSource(source);
    return this;
  }

  @Override
  public IMessageBuilder openState(int openState) {
    chatMessage.setOpenState(openState);
    return this;
  }

  @Override
  public IMessageBuilder csGroupId(String csGroupId) {
    chatMessage.setCsGroupId(csGroupId);
    return this;
  }
  @Override
  public MChatMessage construct() {
    return chatMessage;
  }
}
