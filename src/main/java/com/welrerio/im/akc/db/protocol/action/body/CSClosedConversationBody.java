package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * The customer service conversation of group supGid has closed.
 */
public class CSClosedConversationBody implements IBody {
    public String supGid;

    public String getDescription() {
        return "";
    }
}
