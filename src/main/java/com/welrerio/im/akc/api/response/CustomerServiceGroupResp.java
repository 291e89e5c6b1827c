package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 客服分组信息
 */
@Keep
public class CustomerServiceGroupResp implements Serializable {

    /**
     * 客服分组id
     */
    public String groupId;
    /**
     * 客服分组名称
     */
    public String name;
    /**
     * 是否是工作时间
     */
    public boolean workOnline;
    /**
     * 工作日开始时间
     */
    public String startTime;
    /**
     * 工作日结束时间
     */
    public String endTime;
    
}
