package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * The customer service conversation of group supGid closes in leaveTime minutes.
 */
public class CSWillCloseConversationBody implements IBody {
    public String supGid;
    public int leaveTime;

    public String getDescription() {
        return "";
    }
}
