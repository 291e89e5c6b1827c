/*
 * Request body for sending a message to a robot chat; the constructor sets the sender context and
 * web channel, and message is assigned afterwards.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatSendReq implements Serializable {
    public String akid;
    public int webChannel;
    public String merchantCode;
    public int locationType;
    public Message message;

    public RobotChatSendReq(String akid, String merchantCode, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.locationType = locationType;
    }

    @Keep
    public static class Message {
        public String targerId;
        public boolean isAtall = false;
        public int targetType;
        public int payloadType;
        /**
         * Declared as Object, so its shape is left to the caller; payloadType is a separate int.
         */
        public Object payload;
    }


}
