/*
 * Body parsed for type code 31, naming the live room, activity, product and user; signNum is a
 * String.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgNoticeSignUpBody {

    public String liveNo;
    public String activityId;
    public String activityProductId;
    public String nickName;
    public String userCode;
    public String productCode;
    public String content;
    public String signNum;
}
