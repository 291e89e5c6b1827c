package com.welrerio.im.ui.widget;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;

/**
 * The feedback written in SmartFeedbackDialog, handed back with its message.
 */
public interface OnSubmitFeedbackCallback {
    void onSubmit(MChatMessage message);
}
