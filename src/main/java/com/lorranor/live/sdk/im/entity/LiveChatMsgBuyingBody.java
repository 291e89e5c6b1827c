/*
 * Body parsed for type code 26: buyer name, avatar, message text and original nickname.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgBuyingBody {

    public String buyerName;
    public String avatar;
    public String message;
    public String originNickName;
}
