/*
 * Body parsed for type code 32: live room, product code and operation, all as strings.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgAddProductBody {

    public String liveNo;
    public String productCode;
    public String operateType;
}
