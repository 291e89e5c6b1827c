/*
 * Holds a robot chat reply as lists of Deliver messages and Action items; each Deliver has an
 * envelope and a Payload whose body stays raw JSON.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.body.Action;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

@Keep
public class RobotChatSendV2Res implements Serializable {

    public List<Deliver> delivers;
    public List<Action> actions;

    @Keep
    public static class Deliver {

        public String sequence;
        public int msgType;
        public String from;
        public String to;
        public String timestamp;
        public int fromType;
        public Payload payload;
        public int toType;
        /**
         * Spelled sessionID, where RobotChatSendRes uses sessionId; name-based mapping treats
         * these as different keys.
         */
        public String sessionID;
        public boolean upgrade;

    }

    @Keep
    public static class Payload {

        public String messageId;
        public int type;
        public String csGroupId;
        public String ext;
        public JsonObject body;
    }

}
