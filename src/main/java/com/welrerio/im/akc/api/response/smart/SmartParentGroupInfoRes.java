/*
 * Holds a parent group's details: ids, names, avatar, channel, work-time state, merchant code, and
 * a robot service flag sent as an int 0 or 1 rather than a boolean.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmartParentGroupInfoRes implements Serializable {

    /**
     * 群ID
     */
    public String groupId;

    /**
     * 群名称
     */
    public String name;

    /**
     * 群昵称
     */
    public String groupNickName;

    /**
     * 群头像
     */
    public String avatar;

    /**
     * 群聊渠道[1:微信群，2:企微群]
     */
    public int groupChannel;
    /**
     * 是否是工作时间
     */
    public boolean workOnline;

    /**
     * 商家编码
     */
    public String merchantCode;

    /**
     * 是否提供机器人服务「0: 否，1:是」
     */
    public int robotStatus;

}
