/*
 * Action body with five string fields, filled by Gson or by chained setters. Each setter returns
 * this, so a body can be built in one expression, and getDescription returns an empty string.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class ClueActionBody implements IBody {
    public String type;
    public String businessId;
    public String twoOrderNo;
    public String orderSource;
    public String bizType;

    public ClueActionBody() {
    }

    /**
     * Example: new ClueActionBody().setType(a).setBizType(b) leaves the other three fields null.
     */
    public ClueActionBody setType(String type) {
        this.type = type;
        return this;
    }

    public ClueActionBody setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public ClueActionBody setTwoOrderNo(String twoOrderNo) {
        this.twoOrderNo = twoOrderNo;
        return this;
    }

    public ClueActionBody setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public ClueActionBody setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public String getDescription() {
        return "";
    }
}
