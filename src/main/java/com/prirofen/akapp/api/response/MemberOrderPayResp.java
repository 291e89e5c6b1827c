/*
 * Serializable bean pairing an int paytype with a fastjson JSONObject payinfo, whose keys are left
 * open for callers to read.
 */
package com.prirofen.akapp.api.response;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MemberOrderPayResp implements Serializable {

    private int paytype;
    private JSONObject payinfo;

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public JSONObject getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(JSONObject payinfo) {
        this.payinfo = payinfo;
    }
}
