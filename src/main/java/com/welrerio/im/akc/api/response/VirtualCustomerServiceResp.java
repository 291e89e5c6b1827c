/*
 * Virtual customer service details: akid, name, group id and name, avatar URL, and a VIP flag.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

//线上会话虚拟客服详情。
@Keep
public class VirtualCustomerServiceResp implements Serializable {
    public String akid;
    public String csName;
    public String csGroupId;
    public String csGroupName;
    /**
     * "vipSupported":"0",
     * 0：非vip客服
     * 1：vip客服
     */
    public String vipSupported;
    public String avatarUrl;
}
