package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * Asks the user to pick the after-sale order of a second-level order.
 */
public class ASOrderBody implements IBody {
    public String twoOrderNo;
    public String type;
    public String title;

    public String getDescription() {
        return "";
    }
}
