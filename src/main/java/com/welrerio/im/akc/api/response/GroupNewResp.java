/*
 * Pairs a server update time with the payload of a cmd message.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupNewResp implements Serializable {

    public long updateAt;       //服务端update_at
    public String content;      //cmd消息的payload

}
