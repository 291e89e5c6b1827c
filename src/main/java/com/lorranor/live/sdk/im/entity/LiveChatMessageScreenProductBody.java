/*
 * Body parsed for type code 10, describing a product shown on or removed from screen, as
 * isUpScreen says, with its ids, name, prices and sort order.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageScreenProductBody {

    public String productCode;              // 	产品ID
    public String spuId;               // 	产品ID
    public String thirdProductCode;     // 	外链产品ID
    public int salePrice;
    @Deprecated
    public String activityName;
    public String productName;          // 	产品Name
    public int sortNum;                 // 	排序

    public boolean isUpScreen;          //true= 上屏推荐，false=下架操作
    public int operationType;
    public String liveCreatorCode;
    public String ossUrl;               // 	图片
    public int highestSalePrice;
    public int tagPrice;

    public int productIndex;
    public String liveNo;               //  liveId
    public String activityId;           //  akc
    public long earnPrice;
}
