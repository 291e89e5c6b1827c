/*
 * Body announcing a disbanded group. The description is a fixed text and never reads groupId.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 解散群消息
 */
@Keep
public class DestroyGroupBody implements IBody, Serializable {
    public String groupId;

    @Override
    public String getDescription() {
        return "该群已解散";
    }
}
