package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 13: a dialog for the receiving user; operationType 2 shows it.
 */
@Keep
public class LiveDialogBody {
    public int operationType;
    public String receiveUserId;
    public String content;
}
