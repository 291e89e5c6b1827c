package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 客服排队消息: the customer service group and the number of users waiting before this one.
 */
@Keep
public class CustomerServiceWaitBody implements IBody, Serializable {
    public String csGroupId;
    public String waitNum;

    @Override
    public String getDescription() {
        return "当前排队人数：" + waitNum;
    }
}
