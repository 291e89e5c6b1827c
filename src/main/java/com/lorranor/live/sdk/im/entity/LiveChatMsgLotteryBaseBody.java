/*
 * Body parsed for type codes 18, 20, 22 and 25, and superclass of the type 21 winner body.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgLotteryBaseBody {
    public String content;
    public String nickName;
    public String rewardId;
    public String userCode;
    public String originNickName;
}
