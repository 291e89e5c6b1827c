/*
 * Event describing a sign-up in a live room, identified by room number, product code, flash-sale
 * product id and activity id.
 */
package com.lorranor.live.sdk.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveSignUpEvent {
    public String liveNo;                   // 直播间编号
    public String productCode;              // 产品编号
    public String activityProductId;        // 秒杀商品id
    public String activityId;               // 活动id

    /**
     * The empty constructor leaves all four fields null for callers that set them afterward.
     */
    public LiveSignUpEvent() {
    }

    public LiveSignUpEvent(String liveNo, String productCode, String activityProductId, String activityId) {
        this.liveNo = liveNo;
        this.productCode = productCode;
        this.activityProductId = activityProductId;
        this.activityId = activityId;
    }
}
