/*
 * Body parsed for type code 8: whether chat is allowed, plus the prompt text.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageLeaveBody {

    public boolean message;             // 	true 可聊天，false 不可聊天
    public String riskMessage;          // 	禁聊提示消息
}
