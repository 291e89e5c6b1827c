/*
 * Body parsed for type code 27: a user's name, avatar, message text and product id.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgAddCartBody {

    public String buyerName;
    public String avatar;
    public String message;
    public String productId;
    public String originNickName;
}
