/*
 * Request body for a consult lookup, filled by the constructor and then adjustable through setters
 * that return this, so calls can be chained. The constructor takes the web channel from the
 * APIService singleton, and setWebChannel can override it afterwards.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class BaseConsultReq implements Serializable {
    public String businessId;
    public String locationType;
    public String akid;
    public String bizType;
    /**
     * Set only by the constructor; there is no setter for it.
     */
    public String orderSource;
    public int webChannel;


    public BaseConsultReq setLocationType(String locationType) {
        this.locationType = locationType;
        return this;
    }

    public BaseConsultReq setWebChannel(int webChannel) {
        this.webChannel = webChannel;
        return this;
    }

    public BaseConsultReq setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public BaseConsultReq setAkid(String akid) {
        this.akid = akid;
        return this;
    }

    public BaseConsultReq setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    /**
     * Example: new BaseConsultReq(b, a, l, t, o).setLocationType(x) ends with locationType x, the
     * other fields as passed, and webChannel from APIService.
     */
    public BaseConsultReq(String businessId, String akid, String locationType, String bizType, String orderSource) {
        this.locationType = locationType;
        this.businessId = businessId;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.bizType = bizType;
        this.orderSource = orderSource;
    }
}
