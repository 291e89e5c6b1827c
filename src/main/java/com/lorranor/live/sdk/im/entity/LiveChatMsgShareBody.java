/*
 * Body parsed for type code 28: a name, avatar and original nickname.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgShareBody {

    public String buyerName;
    public String avatar;
    public String originNickName;
}
