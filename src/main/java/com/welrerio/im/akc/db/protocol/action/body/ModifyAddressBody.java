package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * Asks the user to change the address of a second-level order.
 */
public class ModifyAddressBody implements IBody {
    public String twoOrderNo;

    public String getDescription() {
        return "";
    }
}
