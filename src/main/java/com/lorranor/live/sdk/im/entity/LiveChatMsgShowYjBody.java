/*
 * Body parsed for type code 30; hide arrives as a String, not a boolean.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgShowYjBody {

    public String promotionUrl; // 加佣链接
    public String hide;         // 是否隐藏
}
