/*
 * Holds a conversation query result: the robot-strategy busy flag, shop code and name, session id,
 * and a type where 1 means being served.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryConversationRes implements Serializable {
    /**
     * 是否让忙线，true，机器人回复策略产生
     * */
    public boolean taskEngineStatus;
    /**
     * 店铺id
     * */
    public String merchantShopCode;
    /**
     * 店铺名称
     * */
    public String merchantShopName;
    /**
     * sessionId
     * */
    public String sessionId;

    /**
     * 1-代表接待中
     * */
    public int type;
}
