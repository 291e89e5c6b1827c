/*
 * Request body, version 4, for sending to a robot chat; the constructor sets sender and group
 * context, and the message with its Payload is attached afterwards.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;
import com.google.gson.JsonObject;

import java.io.Serializable;

@Keep
public class RobotChatSendV2Req implements Serializable {
    public String akid;
    public int version = 4;
    /**
     * Field initializers run before the constructor body, so version is 4 and webChannel comes
     * from the APIService singleton on every instance.
     */
    public int webChannel = APIService.getInstance().getWebChannel();
    public String merchantCode;
    public int locationType;
    public Message message;
    public String distributedSupGroupId;



    public RobotChatSendV2Req(String akid, String merchantCode, int locationType, String distributedSupGroupId) {
        this.locationType = locationType;
        this.akid = akid;
        this.merchantCode = merchantCode;
        this.distributedSupGroupId = distributedSupGroupId;
    }

    public static class Message implements Serializable {
        public Payload payload;

    }

    public static class Payload implements Serializable {
        public int type;
        public String messageId;
        public String ext;
        public String csGroupId;
        /**
         * Held as a Gson JsonObject tree rather than a typed class.
         */
        public JsonObject body;

        public Payload() {
        }

        public Payload(int type, String messageId, String ext, String csGroupId, JsonObject body) {
            this.type = type;
            this.messageId = messageId;
            this.ext = ext;
            this.csGroupId = csGroupId;
            this.body = body;
        }
    }

}
