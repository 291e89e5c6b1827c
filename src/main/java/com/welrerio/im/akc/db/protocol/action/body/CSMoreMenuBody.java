package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * Shows or hides the "more questions" menu.
 */
public class CSMoreMenuBody implements IBody {
    public boolean status;

    public String getDescription() {
        return "";
    }
}
