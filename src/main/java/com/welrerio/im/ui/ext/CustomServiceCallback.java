/*
 * Three hooks: request a menu for a target, request satisfaction options for a message, and submit
 * a SatisfactionSubmit.
 */
package com.welrerio.im.ui.ext;

import com.welrerio.im.ui.chat.cs.SatisfactionSubmit;

public interface CustomServiceCallback {
    void requestCustomServiceMenu(String targetId);
    void requestSatisfactionOption(String targetId, String sessionId, String messageId, String source, String extra);
    void submitSatisfaction(SatisfactionSubmit submit);
}
