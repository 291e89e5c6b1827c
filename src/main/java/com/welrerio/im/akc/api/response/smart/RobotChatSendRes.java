/*
 * Holds a robot chat send result: an envelope with sender, receiver, types and session, plus a
 * Payload whose body is typed Object, so its runtime shape depends on how it was deserialized.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RobotChatSendRes implements Serializable {

    public int fromType;
    public String from;
    public String to;
    public int msgType;
    public String timestamp;
    public String sequence;
    public String sessionId;
    public int toType;
    public boolean upgrade;
    public Payload payload;

    @Keep
    public static class Payload implements Serializable {

        public String messageId;
        public int type;
        public String csGroupId;
        public String ext;
        public Object body;

    }


}
