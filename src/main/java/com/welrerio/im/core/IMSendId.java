/*
 * Builds a packet id string from the type number. For Submit, SubmitAck, CrSubmit, CrSubmitAck,
 * Action and ActionAck messages it appends "_" and the message's own id. For example, type 5 with
 * a Submit whose id is abc gives "5_abc". Any other message, or null, yields just the type number,
 * so all such packets of one type share an id.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.core.protocol.ISendId;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

@Route("/im/core/sendId")
@Export
public class IMSendId implements ISendId {
    @Override
    public String getId(int type, GeneratedMessageLite<?, ?> message) {
        String id = String.valueOf(type);
        if (message instanceof Packet.Submit) {
            id += "_" + ((Packet.Submit) message).getId();
        } else if (message instanceof Packet.SubmitAck) {
            id += "_" + ((Packet.SubmitAck) message).getId();
        } else if (message instanceof Packet.CrSubmit) {
            id += "_" + ((Packet.CrSubmit) message).getId();
        } else if (message instanceof Packet.CrSubmitAck) {
            id += "_" + ((Packet.CrSubmitAck) message).getId();
        } else if (message instanceof Packet.Action) {
            id += "_" + ((Packet.Action) message).getId();
        } else if (message instanceof Packet.ActionAck) {
            id += "_" + ((Packet.ActionAck) message).getId();
        }

        return id;
    }

    @Override
    public void init(Bundle bundle) {

    }
}
