/*
 * Holds a parent group's setup for a smart service chat, including group and original group ids,
 * names and avatars for the group and its robot, and the channel. Working hours come as start and
 * end strings, and robot service as an int 0 or 1. It also carries the manual-transfer and
 * non-working-time texts, a manual-service count, and changeManualSendText, which is a boolean
 * flag rather than text.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmartParentGroupRes implements Serializable {

    /**
     * 群ID
     */
    public String groupId;

    /**
     * 原群ID
     */
    public String originalGroupId;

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
     * 机器人昵称
     */
    public String robotNickName;

    /**
     * 机器人头像
     */
    public String robotAvatar;

    /**
     * 群聊渠道[1:微信群，2:企微群]
     */
    public int groupChannel;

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

    /**
     * 是否提供机器人服务「0: 否，1:是」
     */
    public int robotStatus;

    /**
     * 转接人工按钮，错过服务及咨询量文案本地显示
     */
    public String changeManualServiceText;

    /**
     * 非工作时间提示
     */
    public String nonWorkingTimeDesc;

    /**
     * 是否显示错过服务
     */
    public boolean changeManualSendText;

    /**
     * 营业点窗
     */
    public int changeManualServiceCount;

}
