/*
 * Holds the result of distributing a customer to service: status, session id, queue position, the
 * chosen parent group and the second-routing tip settings.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DistributeCustomerRes implements Serializable {

    public int status;
    public String sid;
    public int queueIndex;
    public String distributedParentGroupId;
    public String distributeParentGroupName;
    /**
     * 二次分流中是否显示提示文案
     */
    public boolean showTips;
    /**
     * 二次分流中提示文案
     */
    public String tipsDesc;
    /**
     * 服务渠道；1微信群，2企业微信
     */
    public int groupChannel;


    /**
     * String fields are wrapped in single quotes, so a null sid prints as sid='null', while an
     * empty one prints as sid=''.
     */
    @Override
    public String toString() {
        return "DistributeCustomerRes{" +
                "status=" + status +
                ", sid='" + sid + '\'' +
                ", queueIndex=" + queueIndex +
                ", distributedParentGroupId='" + distributedParentGroupId + '\'' +
                ", distributeParentGroupName='" + distributeParentGroupName + '\'' +
                ", showTips=" + showTips +
                ", tipsDesc='" + tipsDesc + '\'' +
                ", groupChannel=" + groupChannel +
                '}';
    }
}
