package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

/**
 * Asks the user to pick one of the second-level orders of a source.
 */
public class TwoOrderBody implements IBody {
    public String orderSource;

    public String getDescription() {
        return "";
    }
}
