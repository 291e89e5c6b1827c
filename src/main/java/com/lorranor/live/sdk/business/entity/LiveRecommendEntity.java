/*
 * Holds one recommended live room and sorts its liveStatus code into not started, live or
 * finished.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveRecommendEntity {
    public String liveNo;
    public String coverUrl;
    public String hostAvatar;//直播间 头像
    public String liveTitle;//直播间 标题
    public int liveStatus;//直播间状态: 10:未开始 20:直播中 30~80:已结束
    public String hostNickName; //主播昵称
    public String hostCode;//主播employeeId
    public long planBeginTime;//开播日期 : 时间戳
    public long awesomeCount;//直播点赞  总数
    public long appointmentViewerCount;//预约人数
    public String liveCreatorAvatar;
    public String liveCreatorNickName;
    public long moreProductCount;
    public long totalProductCount;

    public ArrayList<LiveProPicEntity> showProductList;
    public int totalViewingCount;
    public ArrayList<LiveXiangdianActivityEntity> activityList;

    /**
     * The status checks compare raw codes: 10 means not started and 20 means live.
     */
    public boolean _isNotBegin() {
        return liveStatus == 10;
    }
    public boolean _isLiving() {
        return liveStatus == 20;
    }
    /**
     * Only the exact codes 30, 40, 50, 60, 70 and 80 count as finished; a value such as 35 or 0
     * matches none of the three checks.
     */
    public boolean _isFinish() {
        return liveStatus == 30
                || liveStatus == 40
                || liveStatus == 50
                || liveStatus == 60
                || liveStatus == 70
                || liveStatus == 80;
    }

}
