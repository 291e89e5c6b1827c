/*
 * Request body for a paged consult data list. It has only the implicit constructor, so callers
 * build it with the fluent setters, each of which assigns one field and returns this. Fields
 * without a setter call stay null, and webChannel stays 0 until setWebChannel is called.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConsultDataPageListReq implements Serializable {
    public String merchantCode;
    public String clipboardText;
    public String twoOrderNo;
    public String akid;
    public String tabId;
    public String orderSource;
    public String type;
    public String businessId;
    public String locationType;
    /**
     * Paging starts at page 1 with 10 items per page unless setPageNum or setPageSize change it;
     * the setters store any value without checks.
     */
    public int pageSize = 10;
    public int pageNum = 1;
    public String bizType;
    public int webChannel;



    /**
     * Example: new ConsultDataPageListReq().setAkid(a).setPageNum(2) asks for page 2 of size 10
     * with akid a, and the rest null or zero.
     */
    public ConsultDataPageListReq setBusinessId(String businessId){
        this.businessId = businessId;
        return this;
    }


    public ConsultDataPageListReq setTabId(String tabId) {
        this.tabId = tabId;
        return this;
    }

    public ConsultDataPageListReq setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }


    public ConsultDataPageListReq setType(String type) {
        this.type = type;
        return this;
    }

    public ConsultDataPageListReq setTwoOrderNo(String twoOrderNo) {
        this.twoOrderNo = twoOrderNo;
        return this;
    }

    public ConsultDataPageListReq setWebChannel(int webChannel) {
        this.webChannel = webChannel;
        return this;
    }

    public ConsultDataPageListReq setLocationType(String locationType) {
        this.locationType = locationType;
        return this;
    }

    public ConsultDataPageListReq setAkid(String akid) {
        this.akid = akid;
        return this;
    }

    public ConsultDataPageListReq setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
        return this;
    }

    public ConsultDataPageListReq setClipboardText(String clipboardText) {
        this.clipboardText = clipboardText;
        return this;
    }

    public ConsultDataPageListReq setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ConsultDataPageListReq setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /**
     * bizType is the only field with a getter.
     */
    public String getBizType() {
        return bizType;
    }

    public ConsultDataPageListReq setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }
}
