/*
 * Holds a live room's running statistics, its on-screen product list, pop-up notices, forwarding
 * info and mute state as plain public fields. The product list and forwarding info start as new
 * empty objects, while both pop-up notices start null. Readers must therefore null-check the
 * notices, but on a freshly constructed instance they need not check the other two.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveBusinessDataEntity {

    /**
     * 在线人数
     */
    public int onlineUserCount;

    /**
     * 累计观看人数
     */
    public int totalViewingCount;

    /**
     * 观看人数
     */
    public int viewerCount;

    /**
     * 点赞人数
     */
    public int awesomeUserCount;

    /**
     * 点赞次数
     */
    public long awesomeCount;

    /**
     * 互动人数
     */
    public int commentUserCount;
    
    public int productCount;

    public int brandNum;

    /**
     * 评论次数
     */
    public int commentCount;

    public ArrayList<LiveOnScreenProductEntity> listV2 = new ArrayList<>();

    /**
     * 亮相消息
     */
    public LiveIntoPopWindowInfoEntity mshopBWindowNotification = null;
    public LiveIntoPopWindowInfoEntity mshopEWindowNotification = null;

    /**
     * 转发信息
     **/
    public LiveTVLiveMyTransData forwardInfo = new LiveTVLiveMyTransData();

    /**
     * A per-user flag, kept apart from shutUpAllMember, which records the whole-room mute state as
     * an int.
     */
    public boolean isForbidSendMsg;

    /**
     * 全员禁言状态
     */
    public int shutUpAllMember;

    /**
     * 广播信息
     */
    public String notification;

    /**
     * 提示消息
     */
    public String remind;

}
