/*
 * Single-method hook delivering a MessageAction together with the Activity it came from.
 */
package com.welrerio.im.ui.ext;

import android.app.Activity;

import com.welrerio.im.ui.listener.MessageAction;

public interface MessageActionCallback {
    public void onMessageAction(Activity activity, MessageAction action);
}
