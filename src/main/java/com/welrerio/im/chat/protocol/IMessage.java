/*
 * Contract for a chat message as the dispatcher and handlers see it: direction, chat, sender and
 * recipient with its type, content type, submit id, sequence, server time, send state and error,
 * mention flags, and a body that can be read raw or parsed into a given class.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.basic.protocol.IEvent;

import java.util.List;

/**
 * A chat message as the dispatcher and handlers see it.
 */
public interface IMessage extends IEvent {
    boolean isOut();

    void setChatId(String chatId);

    int getContentType();

    int getSubmitId();

    long getSequence();

    void setSequence(long sequence);

    void setSessionID(String sessionID);

    void setFromId(String fromId);

    String getTo();

    int getToUserType();

    int getStatus();

    int getMsgType();

    long getServerTime();

    void setServerTime(long serverTime);

    void setContent(String content);

    void setSendState(int sendState);

    void setErrorCode(int errorCode);

    int getErrorCode();

    void setErrorDesc(String errorDesc);

    String getErrorDesc();

    boolean isRemindMe();

    void setRemindMe(boolean isRemindMe);

    boolean isAtAll();

    boolean isAt();

    List<String> getAts();

    String getBody();

    <T> T getBodyOf(Class<T> clz);

    /**
     * Sends the message again, at once or later, as the flag chooses.
     */
    void resend(boolean now);
}
