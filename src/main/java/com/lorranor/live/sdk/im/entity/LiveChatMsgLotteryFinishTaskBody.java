package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 19: a user finished a lottery task. specContent is the text shown to that
 * user.
 */
@Keep
public class LiveChatMsgLotteryFinishTaskBody extends LiveChatMsgLotteryBaseBody {
    public String specContent;
}
