/*
 * Carries one server message; toChatMessage decodes the Base64 payload into an MChatMessage, then
 * overlays the envelope fields and fixed local state.
 */
package com.welrerio.im.akc.api.response;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;

import java.io.Serializable;
import java.math.BigInteger;

@Keep
public class MessageResponse implements Serializable {

    public String payload;
    public String from;
    public String to;
    public int fromType;
    public int toType;
    public int msgType;
    public long timestamp;
    public long sequence;
    public boolean upgrade;
    public BigInteger sessionID;
    public String messageId;
    public boolean readState = true;
    public boolean isDelete;
    public String sid;
    
    public String akid;
    
    public long customerSeq;
    
    public MChatMessage toChatMessage() {
        // Decoding sits outside the try, so an exception from it reaches the caller rather than
        // being logged.
        MChatMessage msg = MChatMessage.createByPayload(new String(Base64.decode(payload, Base64.DEFAULT)));
        try {
            // A null sessionID becomes the text "null"; a failure here is logged and conversion
            // goes on.
            msg.setSessionID(String.valueOf(sessionID));
        } catch (Exception e) {
            IMLogger.e("MessageResponse", "toChatMessage failed!", e);
        }
        msg.setFromId(from);
        msg.setFromUserType(fromType);
        
        msg.setToId(to);
        msg.setToUserType(toType);
        
        msg.setServerTime(timestamp);
        msg.setMsgType(msgType);
        msg.setSequence(sequence);
        msg.setUpgrade(upgrade);
        // Runs only after ids, types, time and sequence are already set on msg.
        MessageFactory.setMessageChatId(msg);

        // Every converted message is marked with send state 1.
        msg.setSendState(1);
        msg.setReadState(readState ? 1 : 0);

        // A null or empty id keeps whatever id createByPayload gave.
        if(!TextUtils.isEmpty(messageId)){
            msg.setMessageId(messageId);
        }

        msg.setDelete(isDelete);
        // A deleted message is also flagged as recalled.
        msg.setRecall(isDelete);
        msg.setSid(sid);
        msg.setCustomerSeq(customerSeq);

        msg.setAkid(akid);
        
        return msg;
    }
}
