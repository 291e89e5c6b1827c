package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * Asks the user to change the size of a second-level order.
 */
public class ModifySizeBody implements IBody {
    public String twoOrderNo;

    public String getDescription() {
        return "";
    }
}
